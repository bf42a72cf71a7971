/*
 * Gives text-input containers one helper that attaches a keyboard to InputView, loads its layout
 * by mask, and forwards theme changes to it.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.TextKeyboard
import unnamed.KeyboardLayoutManager

/**
 * 文字输入键盘的容器
 */
@SuppressLint("ViewConstructor")
open class InputBaseContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {
    var textKeyboard: TextKeyboard? = null

    /** 加上按 mask 布局的文字键盘 */
    protected fun addTextKeyboard(mask: Int, keyboard: TextKeyboard = TextKeyboard(context)) {
        // InputView is set before the layout is loaded, so drawing can read its shift state from
        // the start.
        keyboard.mInputView = inputView
        keyboard.setSoftKeyboard(KeyboardLayoutManager.loadKeyboard(mask))
        textKeyboard = keyboard
        setOnThemeChangeListener { keyboard.setTheme(it) }
        addView(keyboard)
    }
}
