/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: the density
 * adaptation, so that the screen's width or height measures the given number of dp.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Adapts to the global design width. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        autoConvertDensity(resources, AutoSizeConfig.DESIGN_WIDTH_IN_DP, true);
    }

    /** Sets the density so that the screen's width (or height) is sizeInDp dp; text keeps the user's font scale. */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics screen = AutoSizeConfig.getInstance().isUseDeviceSize() ? system : metrics;
        float density = (isBaseOnWidth ? screen.widthPixels : screen.heightPixels) / sizeInDp;
        float fontScale = system.scaledDensity / system.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }
}
