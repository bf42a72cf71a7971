/*
 * Stand-in for the Window extensions library (androidx.window.extensions), which no registry here
 * serves and which a foldable device supplies at run time: the types that
 * unnamed/ExtensionWindowInfoTracker and unnamed/WindowLayoutMapper use. Nothing here provides the
 * extensions, so androidx.window falls back to its sidecar backend.
 */
package androidx.window.extensions.layout;

import android.app.Activity;
import java.util.function.Consumer;

public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
