package unnamed

import android.content.Context
import androidx.appcompat.R

/**
 * True when the context's theme is an AppCompat theme, that is when it defines colorPrimary.
 */
fun isAppCompatContext(ctx: Context): Boolean {
    val attrs = ctx.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
    return try {
        attrs.hasValue(0)
    } finally {
        attrs.recycle()
    }
}
