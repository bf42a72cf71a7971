// Stand-in for FlowLayoutManager (com.xiaofeng.flowlayoutmanager), which no registry here serves:
// lays the items out left to right and starts a new line when the next item would not fit or the
// line already holds the most items allowed; scrolls vertically. Called members only.
package com.xiaofeng.flowlayoutmanager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FlowLayoutManager : RecyclerView.LayoutManager() {
    private var maxItemsPerLine = Int.MAX_VALUE
    private var scrollOffset = 0
    private var contentHeight = 0

    fun maxItemsPerLine(max: Int): FlowLayoutManager = apply {
        maxItemsPerLine = max
        requestLayout()
    }

    /** Lines are laid out from the left, the one alignment the app asks for. */
    fun setAlignment(alignment: Alignment): FlowLayoutManager = apply {
        requestLayout()
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val lineWidth = if (widthMode == View.MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else width - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        var inLine = 0
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            if (inLine > 0 && (inLine >= maxItemsPerLine || x + w > lineWidth)) {
                y += lineHeight
                x = 0
                lineHeight = 0
                inLine = 0
            }
            val left = paddingLeft + x
            val top = paddingTop + y - scrollOffset
            layoutDecoratedWithMargins(view, left, top, left + w, top + h)
            x += w
            lineHeight = maxOf(lineHeight, h)
            inLine++
        }
        contentHeight = y + lineHeight
        val fix = scrollOffset - scrollOffset.coerceIn(0, maxScroll())
        if (fix != 0) {
            offsetChildrenVertical(fix)
            scrollOffset -= fix
        }
    }

    private fun maxScroll() = maxOf(0, contentHeight - (height - paddingTop - paddingBottom))

    override fun canScrollVertically() = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val moved = (scrollOffset + dy).coerceIn(0, maxScroll()) - scrollOffset
        offsetChildrenVertical(-moved)
        scrollOffset += moved
        return moved
    }
}
