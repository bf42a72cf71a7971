package unnamed

import android.graphics.Rect
import android.util.LayoutDirection
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class GridSpacingDecoration(private val space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemWidth = parent.width / spanCount // item width
        val gap = (parent.width - spanCount * space) / (spanCount + 1) // spacing
        val halfGap = gap / 2
        val position = parent.getChildAdapterPosition(view)
        // Number of rows, rounded up: 7 items in 3 spans gives 3 rows. Without an adapter it is
        // -1, so no row counts as last.
        val rowCount = parent.adapter?.let { ceil(it.itemCount.toFloat() / spanCount).toInt() } ?: -1
        // Column of the item within its row, counted from the start edge.
        val column = position % spanCount
        // Offsets are set only for LTR and RTL. In RTL the start inset goes on the right.
        when (parent.layoutDirection) {
            LayoutDirection.LTR -> {
                // The first row gets a full top gap and the last row a full bottom gap. Inner rows
                // get half on each side, so two adjacent rows add up to gap.
                outRect.set(
                    (space - itemWidth) * column + (column + 1) * gap,
                    if (position < spanCount) gap else halfGap,
                    0,
                    if (position / spanCount != rowCount - 1) halfGap else gap
                )
            }
            LayoutDirection.RTL -> {
                outRect.set(
                    0,
                    if (position < spanCount) gap else halfGap,
                    (space - itemWidth) * column + gap * (column + 1),
                    if (position / spanCount != rowCount - 1) halfGap else gap
                )
            }
        }
    }
}
