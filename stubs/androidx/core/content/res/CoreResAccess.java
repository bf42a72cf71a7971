/*
 * Not a stand-in: androidx.core 1.9.0 keeps CamColor and GrowingArrayUtils, which its
 * ColorStateListInflaterCompat uses, package-private; this opens the calls that the copy in
 * unnamed/ColorStateListInflater makes to them.
 */
package androidx.core.content.res;

public final class CoreResAccess {
    private CoreResAccess() {
    }

    /** The color with its L* set to lStar, keeping its hue and chroma. */
    public static int setLStar(int color, float lStar) {
        CamColor cam = CamColor.fromColor(color);
        return CamColor.toColor(cam.getHue(), cam.getChroma(), lStar);
    }

    public static int[] append(int[] array, int currentSize, int element) {
        return GrowingArrayUtils.append(array, currentSize, element);
    }

    public static <T> T[] append(T[] array, int currentSize, T element) {
        return GrowingArrayUtils.append(array, currentSize, element);
    }
}
