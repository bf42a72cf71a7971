/*
 * Base for popups that are given a callback to remove themselves and must report whether a touch
 * point lies inside them.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import com.valmetia.imemodule.data.theme.Theme

abstract class BaseDismissPopup internal constructor(
    ctx: Context, theme: Theme, bounds: Rect, val onDismissSelf: (BaseDismissPopup) -> Unit,
) : PopupView {
    abstract fun containsPoint(x: Float, y: Float): Boolean
}
