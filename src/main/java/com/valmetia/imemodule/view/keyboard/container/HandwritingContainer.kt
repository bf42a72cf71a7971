/*
 * Builds the handwriting container from one HandwritingKeyboard, wired through addTextKeyboard
 * with layout mask 12288.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.HandwritingKeyboard
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * 手写键盘：布局 12288 左上方空出的地方写字，右边与底下是按键
 */
@SuppressLint("ViewConstructor")
class HandwritingContainer(context: Context, inputView: InputView) : InputBaseContainer(context, inputView) {

    override fun initialize() {
        addTextKeyboard(12288, HandwritingKeyboard(context))
    }
}
