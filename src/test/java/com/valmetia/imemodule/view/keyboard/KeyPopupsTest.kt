package com.valmetia.imemodule.view.keyboard

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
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
    private val slop = ViewConfiguration.get(activity).scaledTouchSlop + 1f
    private var downTime = 0L

    // 在键 label 的中心右移 dx 处按下、移动或抬起
    private fun touch(action: Int, label: String, dx: Float = 0f) {
        val keyboard = host.keyboard()
        val grid = keyboard.mSoftKeyboard!!
        val key = grid.getRows().flatten().first { it.label == label }
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis()
        val x = (key.left + key.right) / 2f * keyboard.width / grid.getWidth() + dx
        val y = (key.top + key.bottom) / 2f * keyboard.height / grid.getHeight()
        keyboard.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0))
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // 在输入视图根中的纵坐标
    private fun top(v: View): Int = v.top + ((v.parent as? View)?.let { top(it) } ?: 0)

    @Test
    fun pressShowsThePreviewOverTheKeyAndLiftCommitsAndHidesIt() {
        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        val root = host.show(field)
        touch(MotionEvent.ACTION_DOWN, "a")
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bubble = PopupManager.instance!!.container.getChildAt(0) as TextView
        val keyboard = host.keyboard()
        val grid = keyboard.mSoftKeyboard!!
        val key = grid.getRows().flatten().first { it.label == "a" }
        assertEquals("a", bubble.text)
        assertEquals(key.left * keyboard.width / grid.getWidth(), bubble.left)
        assertEquals(top(keyboard) + key.top * keyboard.height / grid.getHeight(), top(bubble) + bubble.height)

        touch(MotionEvent.ACTION_UP, "a")
        assertEquals("a", field.text.toString())
        idle(100)
        assertEquals(0, PopupManager.instance!!.container.childCount)
    }

    @Test
    fun longPressAndDragToTheSecondCellCommitsIt() {
        host.show(field)
        touch(MotionEvent.ACTION_DOWN, ",")
        idle(ViewConfiguration.getLongPressTimeout().toLong())
        val secondCell = slop + KeyboardSizeConfig.instance.skbWidth / 10 * 1.5f
        touch(MotionEvent.ACTION_MOVE, ",", slop)
        touch(MotionEvent.ACTION_MOVE, ",", secondCell)
        touch(MotionEvent.ACTION_UP, ",", secondCell)
        assertEquals("。", field.text.toString())
    }

    @Test
    fun slideRightOnTheSpaceBarMovesTheCursor() {
        field.setText("ab")
        field.setSelection(0)
        host.show(field)
        idle(100)
        touch(MotionEvent.ACTION_DOWN, "space")
        touch(MotionEvent.ACTION_MOVE, "space", slop + 4)
        touch(MotionEvent.ACTION_UP, "space", slop + 4)
        idle(0)
        assertEquals(1, field.selectionStart)
        assertEquals("ab", field.text.toString())
    }
}
