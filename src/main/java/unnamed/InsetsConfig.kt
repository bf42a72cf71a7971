/*
 * RecyclerView decoration that spaces items using the four constructor margins. Items at either
 * end get the full margin on their outer side and half on the inner side, and inner items get half
 * on both sides. getItemOffsets picks the vertical or horizontal rule from `orientation`, and
 * `reversed` swaps which end counts as the start. The cross-axis margins are always applied in
 * full.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import io.cabriole.decorator.AbstractMarginDecoration
import io.cabriole.decorator.DecorationLookup

class InsetsConfig(
    private var left: Int = 0,
    private var top: Int = 0,
    private var right: Int = 0,
    private var bottom: Int = 0,
    private var orientation: Int = LinearLayout.VERTICAL,
    private var reversed: Boolean = false,
    callback: DecorationLookup? = null
) : AbstractMarginDecoration(callback) {

    companion object {}

    /**
     *   根据方向分别计算Item的偏移量
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        position: Int, parent: RecyclerView,
        state: RecyclerView.State,
        layoutManager: RecyclerView.LayoutManager
    ) {
        val total = layoutManager.itemCount
        // The default LinearLayout.VERTICAL has the same value as RecyclerView.VERTICAL; any other
        // value, HORIZONTAL included, takes the horizontal rule.
        when (orientation) {
            RecyclerView.VERTICAL -> setVerticalOffsets(outRect, position, total)
            else -> setHorizontalOffsets(outRect, position, total)
        }
    }

    private fun setHorizontalOffsets(outRect: Rect, position: Int, totalItem: Int) {
        // Example with left = right = 16, not reversed: the first item gets 16 left and 8 right,
        // middle items 8 and 8, and the last 8 and 16. A lone item gets 16 and 16, since the
        // last-item branch skips its inner half when position is 0. Odd margins round down, so 15
        // gives 7.
        when (position) {
            0 -> {
                if (!reversed) {
                    outRect.left = left
                    outRect.right = right / 2
                } else {
                    outRect.right = right
                    outRect.left = left / 2
                }
            }
        }
        //最后一个Item
        when (position) {
            totalItem - 1 -> {
                if (!reversed) {
                    if (position != 0) {
                        outRect.left = left / 2
                    }
                    outRect.right = right
                } else {
                    if (position != 0) {
                        outRect.right = right / 2
                    }
                    outRect.left = left
                }
            }
            else -> {
                //其他位置，可以均分
                if (position != 0) {
                    outRect.left = left / 2
                    outRect.right = right / 2
                }
            }
        }
        outRect.top = top
        outRect.bottom = bottom
    }

    private fun setVerticalOffsets(outRect: Rect, position: Int, totalItem: Int) {
        // With top = bottom = 10, not reversed, three items get top/bottom 10/5, 5/5 and 5/10, and
        // a single item gets 10/10; reversed mirrors this, giving position 0 the full bottom.
        when (position) {
            0 -> {
                if (!reversed) {
                    if (position == totalItem - 1) {
                        outRect.bottom = bottom
                    } else {
                        outRect.bottom = bottom / 2
                    }
                    outRect.top = top
                } else {
                    if (position == totalItem - 1) {
                        outRect.top = top
                    } else {
                        outRect.top = top / 2
                    }
                    outRect.bottom = bottom
                }
            }
            else -> when (position) {
                totalItem - 1 -> {
                    if (!reversed) {
                        outRect.top = top / 2
                        outRect.bottom = bottom
                    } else {
                        outRect.bottom = bottom / 2
                        outRect.top = top
                    }
                }
                else -> {
                    outRect.top = top / 2
                    outRect.bottom = bottom / 2
                }
            }
        }
        outRect.left = left
        outRect.right = right
    }
}
