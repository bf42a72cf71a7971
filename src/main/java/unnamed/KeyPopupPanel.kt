/*
 * Lays out a popup grid of alternative keys above a pressed key and tracks which cell a drag
 * selects. The constructor sizes the grid from the key count and picks a center column that fits
 * the space beside the key. It then ranks columns outward from that center so the first keys sit
 * nearest the touch. containsPoint first records the touch origin, then turns each offset into a
 * row and column, moving the highlight or dismissing the popup.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import com.valmetia.imemodule.data.theme.Theme
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class KeyPopupPanel(
    private val ctx: Context,
    theme: Theme,
    bounds: Rect,
    onDismissSelf: (BaseDismissPopup) -> Unit,
    cornerRadius: Float,
    val keyWidth: Int,
    val keyHeight: Int,
    val bottomOffset: Int,
    val keys: Array<String>,
    val labels: Array<String>
) : BaseDismissPopup(
    ctx,
    theme,
    bounds,
    onDismissSelf,
) {
    override fun getContext(): Context = ctx
    val normalBackground: GradientDrawable
    val selectedBackground: GradientDrawable
    val rowCount: Int
    val columnCount: Int
    val centerColumn: Int
    var downX: Float = 0F
    var downY: Float = 0F
    val leftOffset: Int
    val gridTopOffset: Int
    val columnOrder: IntArray
    val cellIndexes: Array<IntArray>
    var selectedIndex: Int
    val cells: ArrayList<KeyPreviewView>
    val rootLayout: LinearLayout

    init {
        normalBackground = GradientDrawable().also {
            it.cornerRadius = cornerRadius
            it.setColor(theme.popupBackgroundColor)
        }
        selectedBackground = GradientDrawable().also {
            it.cornerRadius = cornerRadius
            it.setColor(theme.keyPressHighlightColor)
        }
        // At most five keys go in a row: 7 keys give 2 rows and round(3.5) = 4 columns, leaving
        // one empty cell.
        rowCount = ceil(keys.size.toFloat() / 5).toInt()
        columnCount = (keys.size / rowCount.toFloat()).roundToInt()

        val leftSpace = bounds.left
        val rightSpace = KeyboardSizeConfig.instance.candidateAreaWidth - bounds.right

        // Starts at the middle column and shifts left while the columns left of it would pass
        // bounds.left, then right while those on its right would pass the candidate area's right
        // edge. For 5 columns of width 100 with 150 px free on the left, 2 becomes 1.
        var candidateCenter = (columnCount - 1) / 2
        while(candidateCenter * keyWidth > leftSpace) {
            candidateCenter--
        }
        while((columnCount - candidateCenter - 1) * keyWidth > rightSpace) {
            candidateCenter++
        }
        centerColumn = candidateCenter
        // Horizontal offset that puts the center column over the key: a key 120 wide, keyWidth 100
        // and center 1 give 10 - 100 = -90.
        leftOffset = (bounds.width() - keyWidth) / 2 - keyWidth * centerColumn

        gridTopOffset = bounds.height() - bottomOffset - keyHeight * (rowCount - 1)

        // Columns are ranked outward from the center column, alternating right and left.
        columnOrder = IntArray(columnCount).also { order ->
            order[centerColumn] = 0
            var rank = 1
            // Steps alternate +1, -1, +2, -2 and so on out to a distance of columnCount, which
            // reaches every column from any center. With 4 columns and center 1 the result is [2,
            // 0, 1, 3].
            for(step in 1..(2 * columnCount - 1)) {
                val sign = if(step % 2 == 0) -1 else 1
                val distance = Math.round(step / 2F)
                val index = centerColumn + (sign * distance)
                if(index >= 0) {
                    if(index < columnCount) {
                        order[index] = rank
                        rank++
                    }
                }
            }
        }

        // Row r holds key indexes from r*columnCount, with the lowest in the center column, so
        // cellIndexes[0][centerColumn] is always 0.
        cellIndexes = Array(rowCount) { row ->
            IntArray(columnCount) {col ->
                columnCount * row + columnOrder[col]
            }
        }

        selectedIndex = cellIndexes[0][centerColumn]

        // Cells come from labels, not keys, so a grid index at or past labels.size has no cell.
        cells = labels.mapTo(ArrayList(labels.size)){ key -> KeyPreviewView(context, theme, key) }

        cells.getOrNull(selectedIndex)?.also {
            it.root.background = selectedBackground
            it.textView.setTextColor(it.theme.keyTextColor)
            it.halfTextView.setTextColor(it.theme.keyTextColor)
        }

        rootLayout = LinearLayout(context.wrapCtxIfNeeded(0)).apply {
            id = View.NO_ID
            orientation = LinearLayout.VERTICAL
            background = normalBackground
            outlineProvider = ViewOutlineProvider.BACKGROUND
            elevation = 2F * this.context.resources.displayMetrics.density

            // Rows are added from the last down to 0, so row 0 ends up at the bottom, nearest the
            // key.
            for(row in rowCount - 1 downTo 0) {
                val cellRow = cellIndexes[row]
                this.addView(LinearLayout(context.wrapCtxIfNeeded(0)).apply {
                    id = View.NO_ID

                    for(i in 0 until columnCount) {
                        val cell = cells.getOrNull(cellRow[i])
                        // A missing cell adds nothing. If column 0 is the empty one, the row's
                        // cells are pushed to its end; otherwise they go to its start.
                        if(cell == null) {
                            gravity = when(i) {
                                0 -> Gravity.END
                                else -> Gravity.START
                            }
                        }
                        else {
                            this.addView(cell.root, LinearLayout.LayoutParams(keyWidth, keyHeight))
                        }
                    }
                }, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    override fun containsPoint(x: Float, y: Float): Boolean {
        // The first call only records the touch origin.
        if(downX == 0F) {
            downX = x
            downY = y
            return false
        }

        val distX = x - downX
        // An upward drag gives a positive row. With keyHeight 100, moving up 70 gives round(-0.9)
        // = -1, so j = 1, while moving up 30 gives round(-0.5) = 0 and stays on row 0.
        var j =  0 - ((y - downY) /  keyHeight - 0.2).roundToInt()
        // The horizontal drag in key widths is rounded, so half a width either way reaches the
        // neighbouring column.
        var i = centerColumn + (distX / keyWidth).roundToInt()
        // A drag more than two cells beyond the grid on any side dismisses the popup and reports
        // the point as handled.
        if(j < -2 || j > rowCount + 1 || i < -2 || i > columnCount + 1) {
            onDismissSelf(this)
            return true
        }

        when {
            j < 0 -> j = 0
            j >= rowCount -> j =  rowCount - 1
        }
        when {
            i < 0 -> i = 0
            i >= columnCount -> i = columnCount - 1
        }
        val currCellIndex = cellIndexes[j][i]
        // An index past the last cell keeps the current highlight; otherwise the highlight moves
        // from the old cell to the new one.
        if(currCellIndex < cells.size) {
            cells.getOrNull(selectedIndex)?.also { curr ->
                curr.root.background = null
                curr.textView.setTextColor(curr.theme.keyTextColor)
                curr.halfTextView.setTextColor(curr.theme.keyTextColor)
            }
            cells.getOrNull(currCellIndex)?.also { next ->
                next.root.background = selectedBackground
                next.textView.setTextColor(next.theme.keyTextColor)
                next.halfTextView.setTextColor(next.theme.keyTextColor)
            }
            selectedIndex = currCellIndex
        }
        return false
    }

    override fun getRoot(): View = rootLayout
}
