/*
 * Container whose only setup step is adding the text keyboard for layout mask 20480 through the
 * inherited addTextKeyboard.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * 数字键盘（20480）：数字直接上屏，“返回”（-6）回到上一个键盘
 */
@SuppressLint("ViewConstructor")
class NumberContainer(context: Context, inputView: InputView) : InputBaseContainer(context, inputView) {

    override fun initialize() {
        addTextKeyboard(20480)
    }
}
