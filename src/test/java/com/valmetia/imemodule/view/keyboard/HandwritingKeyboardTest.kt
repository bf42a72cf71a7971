/*
 * Robolectric tests for handwriting input with native graphics, so that drawn ink can be read back
 * as pixels. Before each test the input mode is set, the keyboard is shown, and the pad is drawn
 * once. stroke() feeds DOWN, MOVE and UP events at fractions of the pad's size. The tests check
 * the text committed after the idle time, the candidates listed after two strokes, and that a key
 * press commits and clears the ink.
 */
package com.valmetia.imemodule.view.keyboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.descendants
import com.valmetia.imemodule.KeyboardHost
import com.valmetia.imemodule.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.AppPreferences

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HandwritingKeyboardTest {
    private val editor = EditText(ApplicationProvider.getApplicationContext()).apply { inputType = InputType.TYPE_CLASS_TEXT }
    private val host = KeyboardHost()
    private lateinit var root: View
    private lateinit var pad: TextKeyboard

    @Before
    fun showHandwriting() {
        AppPreferences.instance!!.inputSettings.defaultInputMethodMode.value = 12288
        root = host.show(editor)
        pad = host.keyboard()
        ink(0f, 0f) // 第一次绘制建好笔迹位图
    }

    // 按键盘宽高的比例写一笔
    private fun stroke(x0: Float, y0: Float, x1: Float, y1: Float) {
        for ((action, f) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 1f)) {
            // f steps 0, 0.5 and 1 along the segment; on a pad 1000 px wide, stroke(0.1f, 0.3f,
            // 0.7f, 0.3f) touches x = 100, 400 and 700 at one height.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (x0 + (x1 - x0) * f) * pad.width, (y0 + (y1 - y0) * f) * pad.height, 0))
        }
    }

    private fun ink(x: Float, y: Float): Int {
        // A new bitmap on each call, so the pixel shows only what the pad draws now.
        val bitmap = Bitmap.createBitmap(pad.width, pad.height, Bitmap.Config.ARGB_8888)
        pad.draw(Canvas(bitmap))
        // x and y are fractions as in stroke(); (0.4f, 0.3f) lies on the horizontal stroke used in
        // the tests.
        return bitmap.getPixel((x * pad.width).toInt(), (y * pad.height).toInt())
    }

    /**
     * Does not lay out the keyboard, so callers run host.layout() first.
     */
    private fun barTexts() = root.findViewById<View>(R.id.candidates_bar).descendants().filterIsInstance<TextView>()

    @Test
    fun aHorizontalStrokeIsCommittedOnceTheIdleTimeHasPassed() {
        AppPreferences.instance!!.keyboardSettings.handWritingIdleTime.value = 1000 // 200 ms
        stroke(0.1f, 0.3f, 0.7f, 0.3f)
        // Waiting past the idle time lets the first stroke be recognised alone, so the vertical
        // stroke does not join it and the editor holds just 一.
        Thread.sleep(250)
        stroke(0.4f, 0.1f, 0.4f, 0.7f)
        assertEquals("一", editor.text.toString())
    }

    @Test
    fun twoStrokesShowCandidatesAndTappingOneCommitsIt() {
        stroke(0.1f, 0.3f, 0.7f, 0.3f)
        stroke(0.4f, 0.1f, 0.4f, 0.7f)
        host.layout()
        // take(2) checks the top two candidates and their order.
        assertEquals(listOf("十", "土"), barTexts().take(2).map { it.text.toString() })
        barTexts().first { it.text == "十" }.performClick()
        assertEquals("十", editor.text.toString())
    }

    @Test
    fun aKeyPressCommitsTheInkAndClearsIt() {
        stroke(0.1f, 0.3f, 0.7f, 0.3f)
        // A point on the stroke is drawn in the theme's key text colour.
        assertEquals(pad.mActiveTheme.keyTextColor, ink(0.4f, 0.3f))
        host.tap("，")
        // After the comma key the ink at the same point is gone, and the pending stroke is
        // committed ahead of the comma.
        assertNotEquals(pad.mActiveTheme.keyTextColor, ink(0.4f, 0.3f))
        assertEquals("一，", editor.text.toString())
    }
}
