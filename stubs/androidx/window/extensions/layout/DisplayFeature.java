/*
 * Stand-in for the Window extensions library (androidx.window.extensions), which no registry here
 * serves and which a foldable device supplies at run time: the types that
 * unnamed/ExtensionWindowInfoTracker and unnamed/WindowLayoutMapper use. Nothing here provides the
 * extensions, so androidx.window falls back to its sidecar backend.
 */
package androidx.window.extensions.layout;

import android.graphics.Rect;

public interface DisplayFeature {
    Rect getBounds();
}
