/*
 * Item decoration that spaces a grid evenly. Each adapter position is split into a column
 * (position mod span count) and a row, and one of the two offset methods turns these into Rect
 * margins. The column sets the cross-axis margins as fractions of spacing, and the row sets the
 * main-axis margins. isReversed swaps which end of the list gets the full edge spacing.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import io.cabriole.decorator.AbstractMarginDecoration
import io.cabriole.decorator.ColumnProvider
import io.cabriole.decorator.DecorationLookup
import kotlin.math.ceil

class GridSpacingItemDecoration(
    var spacing: Int,
    var columnProvider: ColumnProvider,
    var orientation: Int = StaggeredGridLayoutManager.VERTICAL,
    var isReversed: Boolean = false,
    callback: DecorationLookup? = null
) : AbstractMarginDecoration(callback) {


    /**
     * 设置每一个 adapter position 的偏移量
     * @param position 列表索引位置
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        position: Int,
        parent: RecyclerView,
        state: RecyclerView.State,
        layoutManager: RecyclerView.LayoutManager
    ) {
        // The span count is read on every call, so a provider that changes the column count takes
        // effect on the next layout pass. The row count rounds up: 7 items in 3 columns give
        // ceil(2.33) = 3 rows, and position 6 lands in row 2, the last row.
        val spanCount = columnProvider.getNumberOfColumns()
        // 当前列索引
        val column = position % spanCount
        // 行数
        val rowCount = ceil(layoutManager.itemCount / spanCount.toDouble()).toInt()
        // 当前行索引
        val row = position / spanCount
        // A vertical grid lays columns side by side, so the column drives left and right. A
        // horizontal grid stacks them, so the column drives top and bottom instead.
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            setHorizontalOffsets(outRect, spanCount, column, rowCount, row)
        } else {
            setVerticalOffsets(outRect, spanCount, column, rowCount, row)
        }
    }

    /**
     * 计算建议的水平偏移量
     * 传入 position 的建议偏移量结果会设置到 outRect 中
     */
    fun setHorizontalOffsets(
        outRect: Rect,
        spanCount: Int,
        column: Int,
        rowCount: Int,
        row: Int
    ) {
        // Left shrinks and right grows by one spacing/spanCount step per column, so the facing
        // margins of neighbours add up to one spacing. With spacing 12 and 3 columns, column 0
        // gets 12/4, column 1 gets 8/8 and column 2 gets 4/12. Each inner gap is 4 + 8 = 12, and
        // both outer edges are 12. toInt truncates, so uneven divisions can lose a pixel.
        outRect.left = (this.spacing * ((spanCount - column).toFloat() / spanCount)).toInt()
        outRect.right = (this.spacing * ((column + 1).toFloat() / spanCount)).toInt()

        // Row 0 is tested first, so a single-row grid takes this branch. It gets full spacing on
        // both ends because no neighbouring row supplies the other half.
        if (row == 0) {
            // 第一行
            if (!isReversed) {
                outRect.top = this.spacing
                if (rowCount > 1) {
                    outRect.bottom = this.spacing / 2
                } else {
                    outRect.bottom = this.spacing
                }
            } else {
                // A reversed layout starts at the bottom, so the first row takes the full edge
                // spacing there instead of at the top.
                outRect.bottom = this.spacing
                if (rowCount > 1) {
                    outRect.top = this.spacing / 2
                } else {
                    outRect.top = this.spacing
                }
            }
        } else if (row == rowCount - 1) {
            // 最后一行
            if (!isReversed) {
                // Inner row edges get spacing / 2 on each side, so two rows together make one
                // spacing. With odd spacing, integer division leaves the gap a pixel short:
                // spacing 7 gives 3 + 3 = 6.
                outRect.top = this.spacing / 2
                outRect.bottom = this.spacing
            } else {
                outRect.top = this.spacing
                outRect.bottom = this.spacing / 2
            }
        } else {
            // 中间行
            outRect.top = this.spacing / 2
            outRect.bottom = this.spacing / 2
        }
    }

    /**
     * 计算建议的垂直偏移量
     * 传入 position 的建议偏移量结果会设置到 outRect 中
     */
    fun setVerticalOffsets(
        outRect: Rect,
        spanCount: Int,
        column: Int,
        rowCount: Int,
        row: Int
    ) {
        // Uses the same column split as setHorizontalOffsets, applied to top and bottom because
        // here the columns stack along the vertical axis.
        outRect.top = (this.spacing * ((spanCount - column).toFloat() / spanCount)).toInt()
        outRect.bottom = (this.spacing * ((column + 1).toFloat() / spanCount)).toInt()

        // Here the row runs along the horizontal axis, so the first and last rows get full edge
        // spacing on the left or right. The sides swap when isReversed is set.
        if (row == 0) {
            // 第一列
            if (!isReversed) {
                outRect.left = this.spacing
                if (rowCount > 1) {
                    outRect.right = this.spacing / 2
                } else {
                    outRect.right = this.spacing
                }
            } else {
                outRect.right = this.spacing
                if (rowCount > 1) {
                    outRect.left = this.spacing / 2
                } else {
                    outRect.left = this.spacing
                }
            }
        } else if (row == rowCount - 1) {
            // 最后一列
            if (!isReversed) {
                outRect.left = this.spacing / 2
                outRect.right = this.spacing
            } else {
                outRect.left = this.spacing
                outRect.right = this.spacing / 2
            }
        } else {
            // 中间列
            outRect.left = this.spacing / 2
            outRect.right = this.spacing / 2
        }
    }

}
