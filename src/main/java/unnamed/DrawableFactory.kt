/*
 * Builds drawables that change with the view's state.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt

object DrawableFactory {
    /**
     * 按下时显示该颜色，其余时候透明
     */
    fun pressHighlightDrawable(@ColorInt color: Int): Drawable = StateListDrawable().apply {
        // Only the pressed state has a drawable; in any other state StateListDrawable finds no
        // match and draws nothing, so the view stays transparent.
        addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(color))
    }
}
