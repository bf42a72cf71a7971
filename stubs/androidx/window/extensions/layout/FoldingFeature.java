/*
 * Stand-in for the Window extensions library (androidx.window.extensions), which no registry here
 * serves and which a foldable device supplies at run time: the types that
 * unnamed/ExtensionWindowInfoTracker and unnamed/WindowLayoutMapper use. Nothing here provides the
 * extensions, so androidx.window falls back to its sidecar backend.
 */
package androidx.window.extensions.layout;

import android.graphics.Rect;

public final class FoldingFeature implements DisplayFeature {
    public static final int TYPE_FOLD = 1;
    public static final int TYPE_HINGE = 2;
    public static final int STATE_FLAT = 1;
    public static final int STATE_HALF_OPENED = 2;

    private final Rect bounds;
    private final int type;
    private final int state;

    public FoldingFeature(Rect bounds, int type, int state) {
        this.bounds = new Rect(bounds);
        this.type = type;
        this.state = state;
    }

    @Override
    public Rect getBounds() {
        return new Rect(bounds);
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
