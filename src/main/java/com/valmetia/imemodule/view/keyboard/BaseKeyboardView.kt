package com.valmetia.imemodule.view.keyboard

import android.content.Context
import android.view.View
import unnamed.PopupItem

/**
 * 键盘视图的基类：按下的键交给输入视图处理
 */
abstract class BaseKeyboardView(context: Context) : View(context) {
    var mInputView: InputView? = null

    // 当前按住的键
    var mCurrentKey: PopupItem? = null
}
