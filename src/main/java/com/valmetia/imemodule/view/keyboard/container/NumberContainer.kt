package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * 数字键盘
 */
@SuppressLint("ViewConstructor")
class NumberContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView)
