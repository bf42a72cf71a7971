/*
 * Lets the window's content extend into display cutout areas on every edge.
 */
package unnamed

import android.view.Window
import android.view.WindowManager

internal class WindowFlagsStyle : WindowStyle() {


    override fun applyStyle(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }

}
