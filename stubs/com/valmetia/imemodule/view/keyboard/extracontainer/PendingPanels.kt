package com.valmetia.imemodule.view.keyboard.extracontainer

import android.annotation.SuppressLint
import android.content.Context
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.BaseContainer

// Placeholders, not stand-ins for a library: KeyboardSwitcher names these five panels, whose own
// files under src/main/java are still on the exclusion list (they need K6 and K7). Each class here
// is an empty panel; delete it when its own file leaves the exclusion list.

@SuppressLint("ViewConstructor")
class ChangeAIModeContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView)

@SuppressLint("ViewConstructor")
class TonePanelContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView)

@SuppressLint("ViewConstructor")
class PurchaseContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView)

@SuppressLint("ViewConstructor")
class PurchasePriceContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView)
