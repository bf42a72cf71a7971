package unnamed

import android.content.Context
import androidx.appcompat.R as AppCompatR

/**
 * True when the context's theme is an AppCompat theme, that is when it defines colorPrimary.
 */
fun isAppCompatContext(ctx: Context): Boolean {
    val attrs = ctx.obtainStyledAttributes(intArrayOf(AppCompatR.attr.colorPrimary))
    return try {
        attrs.hasValue(0)
    } finally {
        attrs.recycle()
    }
}
