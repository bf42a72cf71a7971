/*
 * Applies status and navigation bar styles to a ComponentActivity. It resolves whether each bar is
 * dark from its SystemBarStyle and picks a SystemBarApplier by API level unless one is preset. It
 * then calls applySystemBarStyles, followed by onWindowReady on the window.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle

/**
 * Light navigation scrim, used with darkScrim by the default auto style.
 */
private val lightScrim = Color.argb(
    0xe6 /* 90% */,
    0xff,
    0xff,
    0xff,
)
private val darkScrim = Color.argb(
    0x80, /* 50% */
    0x1b,
    0x1b,
    0x1b,
)

/**
 * Preset implementation; when it is null, one is chosen by API level on every call.
 */
private var implementation: SystemBarApplier? = null

fun ComponentActivity.applySystemBarStyles(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle =
        SystemBarStyle.auto(lightScrim, darkScrim),
) {
    val view: View = window.decorView
    val statusBarIsDark = statusBarStyle.detectDarkMode.invoke(view.resources)
    val navigationBarIsDark = navigationBarStyle.detectDarkMode.invoke(view.resources)
    // Checks run from the newest API level down. For example, API 29 gets WindowStyle, and
    // anything below O gets LegacySystemBarApplier. The choice is not stored back.
    val impl = implementation ?: when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            WindowFlagsStyle()
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
            WindowStyle()
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            Api28SystemBarApplier()
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            SystemBarStyleApplier()
        }

        else -> {
            LegacySystemBarApplier()
        }
    }
    impl.applySystemBarStyles(
        statusBarStyle,
        navigationBarStyle,
        window,
        view,
        statusBarIsDark,
        navigationBarIsDark,
    )
    impl.onWindowReady(window)
}
