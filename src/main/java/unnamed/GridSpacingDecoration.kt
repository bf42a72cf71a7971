package unnamed

import android.graphics.Rect
import android.util.LayoutDirection
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class GridSpacingDecoration(private val space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val w = parent.width / spanCount // item width
        val v = (parent.width - spanCount * space) / (spanCount + 1) // spacing
        val h = v / 2
        val p = parent.getChildAdapterPosition(view)
        // Number of rows, rounded up: 7 items in 3 spans gives 3 rows. Without an adapter it is
        // -1, so no row counts as last.
        val l = parent.adapter?.let { ceil(it.itemCount.toFloat() / spanCount).toInt() } ?: -1
        // Column of the item within its row, counted from the start edge.
        val i = p % spanCount
        // Offsets are set only for LTR and RTL. In RTL the start inset goes on the right.
        when (parent.layoutDirection) {
            LayoutDirection.LTR -> {
                // The first row gets a full top gap and the last row a full bottom gap. Inner rows
                // get half on each side, so two adjacent rows add up to v.
                outRect.set(
                    (space - w) * i + (i + 1) * v,
                    if (p < spanCount) v else h,
                    0,
                    if (p / spanCount != l - 1) h else v
                )
            }
            LayoutDirection.RTL -> {
                outRect.set(
                    0,
                    if (p < spanCount) v else h,
                    (space - w) * i + v * (i + 1),
                    if (p / spanCount != l - 1) h else v
                )
            }
        }
    }
}
