/*
 * Base for the containers shown in the keyboard area. Each gets InputView's mode switcher, a
 * single theme-change hook, and an initialize step for building its children.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RelativeLayout
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.view.keyboard.InputView
import unnamed.InputModeSwitcherManager

/**
 * 键盘区里的一个容器（键盘或面板），由 KeyboardSwitcher 创建并显示
 */
@SuppressLint("ViewConstructor")
open class BaseContainer(context: Context, val inputView: InputView) : RelativeLayout(context) {
    private var themeChangeListener: ((Theme) -> Unit)? = null

    val inputModeSwitcherManager: InputModeSwitcherManager?
        get() = inputView.mInputModeSwitcher

    fun setOnThemeChangeListener(listener: (Theme) -> Unit) {
        // Only one listener is kept; a later call replaces the earlier one.
        themeChangeListener = listener
    }

    /** 主题改变时由 KeyboardSwitcher 调用 */
    fun updateTheme(theme: Theme) {
        themeChangeListener?.invoke(theme)
    }

    /**
     * KeyboardSwitcher 创建容器后调用一次
     */
    open fun initialize() {
    }
}
