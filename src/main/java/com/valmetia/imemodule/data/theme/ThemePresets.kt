/*
 * Defines the two built-in themes. dark is standard with only its colors replaced through copy.
 */
package com.valmetia.imemodule.data.theme

import com.valmetia.imemodule.R

/**
 * 内置主题
 */
object ThemePresets {
    /**
     * The fallback and base theme: ThemeManager falls back to it, and Custom reads all its colors
     * and icons from it. Colors are hex literals with toInt because literals above 0x7FFFFFFF are
     * Long in Kotlin; 0xFFFFFFFF.toInt() becomes -1, which is opaque white.
     */
    val standard = Theme.Builtin(
        key = "standard",
        backgroundColor = 0xFFE3E6EB.toInt(),
        keyBackgroundColor = 0xFFFFFFFF.toInt(),
        accentKeyBackgroundColor = 0xFFBCC3CE.toInt(),
        keyPressHighlightColor = 0xFF9AA4B3.toInt(),
        keyTextColor = 0xFF1F2329.toInt(),
        primaryColor = 0xFF6A5AE0.toInt(),
        itemBackground = R.drawable.ime_item_background,
        itemTextColor = R.color.ime_item_text,
        candidateTextColor = 0xFF1F2329.toInt(),
        closeIconRes = R.drawable.sdk_level_candidates_menu,
        toneIconRes = R.drawable.icon_menu_tone,
        settingIconRes = R.drawable.icon_menu_setting,
        backIconRes = R.drawable.icon_menu_back,
        menuBackgroundRes = R.drawable.ime_menu_background,
        textBackgroundRes = R.drawable.ime_menu_tab_background,
        textColorRes = R.color.ime_menu_tab_text,
        titleColorRes = R.color.ime_item_text,
        refreshIcon = R.drawable.icon_ai_refresh,
        errorIcon = R.drawable.icon_ai_error,
        editIcon = R.drawable.icon_ai_edit,
    )

    // 深色主题：颜色换成深色，图标沿用标准主题
    val dark = standard.copy(
        key = "dark",
        backgroundColor = 0xFF1E1F22.toInt(),
        keyBackgroundColor = 0xFF3A3C41.toInt(),
        accentKeyBackgroundColor = 0xFF2B2D31.toInt(),
        keyPressHighlightColor = 0xFF55585F.toInt(),
        keyTextColor = 0xFFE8EAED.toInt(),
        candidateTextColor = 0xFFE8EAED.toInt(),
    )

    /**
     * A getter, so each call builds a new list. It holds standard then dark, and
     * ThemeManager.allThemes places it after the custom themes.
     */
    val all: List<Theme> get() = listOf(standard, dark)
}
