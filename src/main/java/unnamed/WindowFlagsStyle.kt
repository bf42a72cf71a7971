package unnamed

import android.view.Window

internal class WindowFlagsStyle : WindowStyle() {


    override fun applyStyle(window: Window) {
        // This writes the fixed flag value 3 into the window's attributes object.
        window.attributes.layoutInDisplayCutoutMode = 3
    }

}
