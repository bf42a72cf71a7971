@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.View
import android.view.Window
import androidx.activity.SystemBarStyle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Applies system bar colors and appearance to a window.
 */
open class SystemBarStyleApplier : BaseSystemBarApplier() {
    /**
     * Content is laid out edge-to-edge before the bar colors and icon appearance are set.
     */
    override fun applySystemBarStyles(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        isStatusBarDark: Boolean,
        isNavigationBarDark: Boolean
    ) {
        // Ensure that the window is drawn edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Set the system bar colors based on the styles
        window.statusBarColor = statusBarStyle.getScrim(isStatusBarDark)
        window.navigationBarColor = navigationBarStyle.getScrim(isNavigationBarDark)

        // Set the appearance of the system bars
        WindowInsetsControllerCompat(window, view).run {
            // Light appearance means dark icons, chosen when the bar itself is not dark.
            setAppearanceLightStatusBars(!isStatusBarDark)
            setAppearanceLightNavigationBars(!isNavigationBarDark)
        }
    }
}
