@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.UiModeManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.core.view.WindowCompat

/**
 * Lays a window out edge-to-edge the way one range of API levels allows.
 */
interface SystemBarApplier {
    fun applySystemBarStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        isStatusBarDark: Boolean,
        isNavigationBarDark: Boolean
    )

    fun onWindowReady(window: Window)
}

/**
 * Does nothing; each API level overrides what it supports.
 */
open class BaseSystemBarApplier : SystemBarApplier {
    override fun applySystemBarStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        isStatusBarDark: Boolean,
        isNavigationBarDark: Boolean
    ) {
    }

    override fun onWindowReady(window: Window) {
    }
}

/**
 * Below API 26 the bar icons cannot follow the style, so both bars are made translucent.
 */
class LegacySystemBarApplier : BaseSystemBarApplier() {
    @Suppress("DEPRECATION")
    override fun applySystemBarStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        isStatusBarDark: Boolean,
        isNavigationBarDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}

/**
 * From API 28 the content also extends into short-edge display cutouts.
 */
open class Api28SystemBarApplier : SystemBarStyleApplier() {
    override fun onWindowReady(window: Window) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/**
 * From API 29 the system no longer adds its own contrast scrim to the status bar; the navigation
 * bar keeps it only for styles that follow the night mode. Subclasses set the cutout mode in
 * [applyStyle].
 */
open class WindowStyle : Api28SystemBarApplier() {
    override fun applySystemBarStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        isStatusBarDark: Boolean,
        isNavigationBarDark: Boolean
    ) {
        super.applySystemBarStyles(
            statusBarStyle, navigationBarStyle, window, view, isStatusBarDark, isNavigationBarDark
        )
        window.statusBarColor = statusBarStyle.getScrimWithEnforcedContrast(isStatusBarDark)
        window.navigationBarColor =
            navigationBarStyle.getScrimWithEnforcedContrast(isNavigationBarDark)
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced =
            navigationBarStyle.nightMode == UiModeManager.MODE_NIGHT_AUTO
    }

    final override fun onWindowReady(window: Window) = applyStyle(window)

    open fun applyStyle(window: Window) = super.onWindowReady(window)
}
