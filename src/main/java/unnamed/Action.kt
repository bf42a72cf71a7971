package unnamed

import android.graphics.Rect
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * 交给弹出层（PopupManager）处理的动作
 */
abstract class Action

// 手指相对按下处移动了 (x, y)
data class TouchMoveAction(val x: Float, val y: Float) : Action()

// 收起预览与长按面板
class DismissAction : Action()

// 在 rect 处显示按键预览
data class ShowAction(val text: String, val rect: Rect) : Action()

// 长按 rect 处的键 key：弹出它的候选面板
data class KeyAction(val key: String, val inputView: InputView?, val rect: Rect) : Action()
