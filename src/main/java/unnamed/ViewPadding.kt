/*
 * Sets padding given in dp, swapping start and end when the layout direction is not LTR.
 */
package unnamed

import android.view.View

fun View.setPaddingDp(
    start: Int,
    top: Int,
    end: Int,
    bottom: Int
) {
    val paddingStart = if (layoutDirection == View.LAYOUT_DIRECTION_LTR) start else end
    val paddingEnd = if (layoutDirection == View.LAYOUT_DIRECTION_LTR) end else start
    // Multiplies each side by the density and truncates. For example, 10 dp at density 2.75 gives
    // 27 px.
    val scale = context.resources.displayMetrics.density
    this.setPadding(
        (paddingStart * scale).toInt(),
        (top * scale).toInt(),
        (paddingEnd * scale).toInt(),
        (bottom * scale).toInt()
    )
}
