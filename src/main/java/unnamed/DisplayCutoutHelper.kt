/*
 * Static accessors for the four safe-inset values of a DisplayCutout, each returning the matching
 * property unchanged; the object targets API level 28 (P), where DisplayCutout was added.
 */
package unnamed

import android.annotation.TargetApi
import android.os.Build
import android.view.DisplayCutout

/**
 * Reads the safe insets of a [DisplayCutout].
 */
@TargetApi(Build.VERSION_CODES.P)
object DisplayCutoutHelper {
    fun getSafeInsetBottom(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetBottom
    }

    fun getSafeInsetLeft(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetLeft
    }

    fun getSafeInsetRight(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetRight
    }

    fun getSafeInsetTop(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetTop
    }
}
