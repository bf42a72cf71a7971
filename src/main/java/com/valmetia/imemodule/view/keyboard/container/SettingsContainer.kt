/*
 * Builds a scrolling vertical list of tappable text rows, one per entry in
 * SettingsFragment.groups, styled from the active theme. Tapping a row asks SettingsNavigator to
 * open that entry's destination.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.ui.fragment.SettingsFragment
import com.valmetia.imemodule.view.keyboard.InputView
import unnamed.SettingsNavigator
import unnamed.dp

/**
 * 键盘设置面板：列出各组设置，点一组在设置页中打开它
 */
@SuppressLint("ViewConstructor")
class SettingsContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {
    override fun initialize() {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Each group entry is destructured into a destination, used by the click handler, and a
        // title, used as the row text.
        SettingsFragment.groups.forEach { (destination, title) ->
            list.addView(TextView(context).apply {
                setText(title)
                // Colours are read once during initialize, so a theme switched later shows only
                // after the panel is built again.
                setTextColor(ThemeManager.activeTheme.keyTextColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(16.dp, 12.dp, 16.dp, 12.dp)
                setOnClickListener { SettingsNavigator.navigateToSettings(context, destination) }
            })
        }
        setBackgroundColor(ThemeManager.activeTheme.backgroundColor)
        // The ScrollView fills the container, so a long list scrolls instead of being clipped.
        addView(ScrollView(context).apply { addView(list) }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
