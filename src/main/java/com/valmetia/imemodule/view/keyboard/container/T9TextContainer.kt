/*
 * Nine-key container that adds the single text keyboard for layout mask 8192 through the inherited
 * addTextKeyboard.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * 九宫格拼音键盘：数字键 2–9 送入 Rime，布局为 8192
 */
@SuppressLint("ViewConstructor")
class T9TextContainer(context: Context, inputView: InputView) : InputBaseContainer(context, inputView) {

    override fun initialize() {
        addTextKeyboard(8192)
    }
}
