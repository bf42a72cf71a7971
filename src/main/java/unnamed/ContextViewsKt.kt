/*
 * Context helpers for optional theme wrapping and for finding a ViewFactory.
 */
package unnamed

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.annotation.StyleRes

/**
 * A style id of 0 means no style, so the context comes back unwrapped.
 */
fun Context.wrapCtxIfNeeded(@StyleRes styleId: Int): Context =
    if (styleId == 0) this else ContextThemeWrapper(this, styleId)

val Context.viewFactory: ViewFactory get() = try {
        getSystemService("splitties:views.dsl:viewfactory") as? ViewFactory
    } catch (t: Throwable) {
        null
    } ?: ViewFactory.Default.get()
