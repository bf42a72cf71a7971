/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: its global
 * configuration, with the members the app calls.
 */
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    /** The design width, in dp, that the global adaptation scales the screen to. */
    static final float DESIGN_WIDTH_IN_DP = 360f;
    private boolean useDeviceSize;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Adapt to the whole device screen (status and navigation bars included) rather than the app's area. */
    public boolean isUseDeviceSize() {
        return useDeviceSize;
    }

    public void setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
    }
}
