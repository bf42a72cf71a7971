/*
 * Builds ConstraintLayout params from a plain width and height. MATCH_PARENT on either axis
 * becomes a match-constraint size tied to the parent on both edges, and any other value passes
 * through unchanged.
 */
package unnamed

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

fun ConstraintLayout.createLayoutParams(width: Int, height: Int): ConstraintLayout.LayoutParams {
    val widthMatch = width == ViewGroup.LayoutParams.MATCH_PARENT
    val heightMatch = height == ViewGroup.LayoutParams.MATCH_PARENT

    // A matched dimension becomes 0 and is constrained to the parent on both sides.
    return ConstraintLayout.LayoutParams(
        if (widthMatch) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else width,
        if (heightMatch) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else height
    ).apply {
        // WRAP_CONTENT or a pixel size gets no constraints from this function.
        if (widthMatch) {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        if (heightMatch) {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }
}
