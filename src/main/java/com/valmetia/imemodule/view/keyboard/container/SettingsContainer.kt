package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * 键盘设置面板
 */
@SuppressLint("ViewConstructor")
class SettingsContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView)
