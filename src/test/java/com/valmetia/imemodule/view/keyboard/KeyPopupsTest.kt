/*
 * Robolectric tests for key press feedback and gestures. A press shows a preview bubble in
 * PopupManager's container over the key, and lifting commits the key and later removes the bubble.
 * A long press on the comma key opens alternates that are chosen by dragging, and a horizontal
 * slide on the space bar moves the cursor. The editor sits in a real, focused activity window.
 * idle() advances the main looper's clock so that long-press and dismissal timers run.
 */
package com.valmetia.imemodule.view.keyboard

import android.app.Activity
import android.os.Looper
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.TextView
import com.valmetia.imemodule.KeyboardHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.KeyboardSizeConfig
import unnamed.PopupManager
import java.time.Duration

// 原生图形：编辑框按方向键移动光标要量字宽
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class KeyPopupsTest {
    private val host = KeyboardHost()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
    private val field = EditText(activity).also { activity.setContentView(it); it.requestFocus() }
    /**
     * One pixel past the touch slop, so a move of this size counts as a drag.
     */
    private val slop = ViewConfiguration.get(activity).scaledTouchSlop + 1f
    /**
     * idleFor advances Robolectric's clock by ms and runs everything that falls due by then.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // 在输入视图根中的纵坐标
    private fun top(v: View): Int = v.top + ((v.parent as? View)?.let { top(it) } ?: 0)

    @Test
    fun pressShowsThePreviewOverTheKeyAndLiftCommitsAndHidesIt() {
        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        host.show(field)
        host.touch(MotionEvent.ACTION_DOWN, "a")
        host.layout()
        val bubble = PopupManager.instance!!.container.getChildAt(0) as TextView
        val key = host.keyBounds("a")
        assertEquals("a", bubble.text)
        assertEquals(key.left, bubble.left)
        // The bubble's bottom edge must sit on the key's top edge, with both sides taken in root
        // coordinates.
        assertEquals(top(host.keyboard()) + key.top, top(bubble) + bubble.height)

        host.touch(MotionEvent.ACTION_UP, "a")
        assertEquals("a", field.text.toString())
        // The bubble is not removed at the moment of lift; it must be gone once 100 ms have
        // passed.
        idle(100)
        assertEquals(0, PopupManager.instance!!.container.childCount)
    }

    @Test
    fun longPressAndDragToTheSecondCellCommitsIt() {
        host.show(field)
        host.touch(MotionEvent.ACTION_DOWN, ",")
        // Waiting the long-press timeout opens the alternates before any move.
        idle(ViewConfiguration.getLongPressTimeout().toLong())
        // One cell is a tenth of skbWidth; with skbWidth 1080 and a slop of 9, the move distance
        // is 9 + 108 = 117 px.
        val secondCell = slop + KeyboardSizeConfig.instance.skbWidth / 10
        // The first move crosses the slop, so the next move is read as a drag inside the popup.
        host.touch(MotionEvent.ACTION_MOVE, ",", slop)
        host.touch(MotionEvent.ACTION_MOVE, ",", secondCell)
        host.touch(MotionEvent.ACTION_UP, ",", secondCell)
        assertEquals("。", field.text.toString())
    }

    @Test
    fun longPressAndATinyDragLeftKeepsTheFirstCell() {
        host.show(field)
        host.touch(MotionEvent.ACTION_DOWN, ",")
        idle(ViewConfiguration.getLongPressTimeout().toLong())
        host.touch(MotionEvent.ACTION_MOVE, ",", slop)
        // Moving back 5 px from the slop point stays in the first cell, so ， is committed.
        host.touch(MotionEvent.ACTION_MOVE, ",", slop - 5)
        host.touch(MotionEvent.ACTION_UP, ",", slop - 5)
        assertEquals("，", field.text.toString())
    }

    @Test
    fun slideRightOnTheSpaceBarMovesTheCursor() {
        field.setText("ab")
        field.setSelection(0)
        host.show(field)
        // Runs work queued by show before the touches begin.
        idle(100)
        host.touch(MotionEvent.ACTION_DOWN, "space")
        host.touch(MotionEvent.ACTION_MOVE, "space", slop + 4)
        host.touch(MotionEvent.ACTION_UP, "space", slop + 4)
        // idle(0) runs whatever is already queued before the selection is read.
        idle(0)
        // A slide of slop + 4 px moves the cursor by exactly one character and leaves the text
        // unchanged.
        assertEquals(1, field.selectionStart)
        assertEquals("ab", field.text.toString())
    }
}
