package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * 九宫格拼音键盘
 */
@SuppressLint("ViewConstructor")
class T9TextContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView)
