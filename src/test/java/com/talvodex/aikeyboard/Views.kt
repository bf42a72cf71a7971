package com.talvodex.aikeyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** The view and every view under it, depth first; visibleOnly leaves out a hidden view with all it holds. */
fun View.descendants(visibleOnly: Boolean = true): List<View> =
    if (visibleOnly && visibility != View.VISIBLE) emptyList()
    else listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants(visibleOnly) } else emptyList()

/** Whether a user can bring the whole view into sight: laid out with a height, and inside the window once the scroll views around it have scrolled to it. */
fun View.isReachable(): Boolean {
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    val shown = Rect()
    return height > 0 && getGlobalVisibleRect(shown) && shown.height() == height
}
