/*
 * Holds the touch state shared by keyboard views and routes their popup actions to PopupManager,
 * but only when the view belongs to an InputView.
 */
package com.valmetia.imemodule.view.keyboard

import android.content.Context
import android.view.View
import unnamed.Action
import unnamed.KeyboardKey
import unnamed.PopupManager
import unnamed.TouchMoveAction

/**
 * 键盘视图的基类：按下的键交给输入视图处理
 */
abstract class BaseKeyboardView(context: Context) : View(context) {
    /**
     * Null for keyboards outside the input view, which then show no previews or long-press panels.
     */
    var mInputView: InputView? = null

    // 当前按住的键
    var mCurrentKey: KeyboardKey? = null

    // 长按面板打开时，滑动在面板里选字
    var mIsLongPressSlideEnabled = false
    // 在空格键上滑动移动光标（开关）；这次按下是否已滑动过
    var mSpaceSlideEnabled = true
    var mSpaceSlideMoved = false

    fun handleTouchMove(action: TouchMoveAction) = onPopupAction(action)

    // 交给弹出层：按键预览与长按面板；只有输入视图里的键盘才有弹出层
    fun onPopupAction(action: Action) {
        if (mInputView != null) PopupManager.instance?.actionHandler?.onAction(action)
    }
}
