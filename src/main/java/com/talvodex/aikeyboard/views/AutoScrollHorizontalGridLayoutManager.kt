package com.talvodex.aikeyboard.views

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal grid with a span count of 4, so items fill 4 rows and scroll sideways.
 */
class AutoScrollHorizontalGridLayoutManager constructor(
    val context: Context,
    private val scrollSpeed: Float
) : GridLayoutManager(context, 4, RecyclerView.HORIZONTAL, false) {

    fun getScrollSpeed(): Float {
        return scrollSpeed
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            val speed = getScrollSpeed()
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // scrollSpeed is milliseconds per inch, so dividing by densityDpi gives milliseconds per
                // pixel. For example, 35000 / 480 ≈ 73 ms per pixel, and a larger scrollSpeed scrolls
                // slower.
                return speed / displayMetrics.densityDpi
            }
        }
        smoothScroller.setTargetPosition(position)
        startSmoothScroll(smoothScroller)
    }
}
