/*
 * Gesture listener that turns drags on a keyboard view into arrow-key presses or touch-move
 * actions. Arrow keys are sent only when long-press sliding is off, space sliding is on and the
 * current key is space: each scroll step over one pixel sends one arrow key through the input
 * view. Every other scroll reports the total offset from the gesture's start.
 */
package unnamed

import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import com.valmetia.imemodule.view.keyboard.BaseKeyboardView
import kotlin.math.abs

class KeyboardScrollListener(private val keyboardView: BaseKeyboardView) : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (!keyboardView.mIsLongPressSlideEnabled) {
            val key = keyboardView.mCurrentKey
            if (key != null && key.getCode() == KeyEvent.KEYCODE_SPACE) {
                val dx = distanceX.toInt()
                val dy = distanceY.toInt()
                if (keyboardView.mSpaceSlideEnabled) {
                    val x = abs(dx)
                    val y = abs(dy)
                    // distanceX and distanceY are the previous position minus the current one,
                    // truncated to Int. So dx = 4, dy = -1 (finger moved left) gives DPAD_LEFT,
                    // while steps under 2 pixels on both axes fall through to handleTouchMove.
                    if (x > 1 || y > 1) {
                        val item = KeyboardKey()
                        if (y > x) {
                            item.setCode(if (dy > 1) KeyEvent.KEYCODE_DPAD_UP else KeyEvent.KEYCODE_DPAD_DOWN)
                        } else {
                            item.setCode(if (dx > 1) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT)
                        }
                        keyboardView.mSpaceSlideMoved = true
                        keyboardView.mInputView!!.handleKey(item)
                        return true
                    }
                }
                keyboardView.handleTouchMove(TouchMoveAction(e2.x - e1!!.x, e2.y - e1.y))
                return true
            }
        }
        keyboardView.handleTouchMove(TouchMoveAction(e2.x - e1!!.x, e2.y - e1.y))
        return true
    }
}
