package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.TextKeyboard
import unnamed.KeyboardLayoutManager

/**
 * 数字键盘（20480）：数字直接上屏，“返回”（-6）回到上一个键盘
 */
@SuppressLint("ViewConstructor")
class NumberContainer(context: Context, inputView: InputView) : InputBaseContainer(context, inputView) {

    override fun initialize() {
        val keyboard = TextKeyboard(context)
        keyboard.mInputView = inputView
        keyboard.setSoftKeyboard(KeyboardLayoutManager.loadKeyboard(20480))
        textKeyboard = keyboard
        addView(keyboard)
    }
}
