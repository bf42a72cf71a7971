/*
 * Groups the keyboard's theme settings as preference objects built over the one SharedPreferences
 * passed in, each with its own theme_ key and a default. ThemeManager creates the instance in
 * initTheme.
 */
package com.valmetia.imemodule.data.theme

import android.content.SharedPreferences
import unnamed.ArrowSide
import unnamed.BooleanPreference
import unnamed.CodecPreferenceItem
import unnamed.EnumStringConverter
import unnamed.IntPreference
import unnamed.Preference

/**
 * 主题相关的设置
 */
class ThemePrefs(sharedPreferences: SharedPreferences) {
    // 大按键皮肤：键盘按屏幕的 75% 排布
    val useLargeScale = BooleanPreference(sharedPreferences, "theme_use_large_scale", false)

    // 与候选栏设置（CandidateSettings）同一键、同一编解码
    val arrowSide: Preference<ArrowSide> =
        CodecPreferenceItem(sharedPreferences, "theme_arrow_side", ArrowSide.NONE, EnumStringConverter())

    // 按键宽高的缩放，以千分之一计
    val keyHeightScaleX = IntPreference(sharedPreferences, "theme_key_height_scale_x", 1000)
    /**
     * Uses the same thousandths scale as X: the default 1000 leaves the height unchanged, and 1250
     * would make it 125%.
     */
    val keyHeightScaleY = IntPreference(sharedPreferences, "theme_key_height_scale_y", 1000)
    val keyboardHeightOffset = IntPreference(sharedPreferences, "theme_keyboard_height_offset", 0)
    // 剪贴板等列表项的圆角，像素
    val cornerRadius = IntPreference(sharedPreferences, "theme_corner_radius", 12)
    // 键盘背景样式
    val backgroundStyle = BooleanPreference(sharedPreferences, "theme_background_style", false)
    // 按键预览的字号（sp）；弹出层是否不计键盘的底部偏移
    val keyTextSize = IntPreference(sharedPreferences, "theme_key_text_size", 24)
    val ignoreBottomOffset = BooleanPreference(sharedPreferences, "theme_ignore_bottom_offset", false)
}
