package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.TextKeyboard

/**
 * 文字输入键盘的容器
 */
@SuppressLint("ViewConstructor")
open class InputBaseContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {
    var textKeyboard: TextKeyboard? = null
}
