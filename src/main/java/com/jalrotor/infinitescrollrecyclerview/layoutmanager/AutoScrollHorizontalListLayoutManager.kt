/*
 * A horizontal, non-reversed LinearLayoutManager whose smoothScrollToPosition runs a
 * LinearSmoothScroller with its pace set by scrollSpeed.
 */
package com.jalrotor.infinitescrollrecyclerview.layoutmanager

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class AutoScrollHorizontalListLayoutManager(
        val context: Context,
        val scrollSpeed: Float
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            val speed: Float = scrollSpeed

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // LinearSmoothScroller reads this as milliseconds per pixel, so a larger
                // scrollSpeed scrolls slower; for example, 5000 at 440 dpi gives about 11.4 ms per
                // pixel.
                return speed / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
