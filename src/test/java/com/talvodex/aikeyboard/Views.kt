package com.talvodex.aikeyboard

import android.view.View
import android.view.ViewGroup

/** The view and every view under it, depth first; visibleOnly leaves out a hidden view with all it holds. */
fun View.descendants(visibleOnly: Boolean = true): List<View> =
    if (visibleOnly && visibility != View.VISIBLE) emptyList()
    else listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants(visibleOnly) } else emptyList()
