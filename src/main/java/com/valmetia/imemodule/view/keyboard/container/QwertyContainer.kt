/*
 * Container that adds a single text keyboard whose layout mask is the mode given to the
 * constructor, so one class serves every full-keyboard layout.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * 全键盘，mode 为键盘布局的掩码（4096 拼音、16384 英文、24576 LX17）
 */
@SuppressLint("ViewConstructor")
class QwertyContainer(context: Context, inputView: InputView, val mode: Int) :
    InputBaseContainer(context, inputView) {

    override fun initialize() {
        addTextKeyboard(mode)
    }
}
