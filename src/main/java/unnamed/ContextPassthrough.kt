/*
 * Returns the given Context itself, with no wrapping or change.
 */
package unnamed

import android.content.Context

object ContextPassthrough {
    fun passthrough(ctx: Context): Context = ctx
}
