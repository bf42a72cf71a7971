/*
 * Holds the active theme, the custom themes and the theme settings as process-wide state.
 * initTheme must run first: it sets the lateinit preferences, reloads custom themes from JSON
 * files and restores the saved active key. After that, save, delete and activate keep memory,
 * files and preferences in step.
 */
package com.valmetia.imemodule.data.theme

import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import kotlinx.serialization.json.Json
import unnamed.AppContextHolder
import java.io.File

/**
 * 当前主题与主题设置
 */
object ThemeManager {
    lateinit var prefs: ThemePrefs
        private set

    var activeTheme: Theme = ThemePresets.standard
        private set

    // 用户的自定义主题，新建的在前
    val customThemes = mutableListOf<Theme.Custom>()

    // 当前主题改变时通知键盘（由输入法服务设置）
    var onActiveThemeChanged: ((Theme) -> Unit)? = null

    private lateinit var sharedPreferences: SharedPreferences

    // 自定义主题（json）与其背景图片所在的目录
    val customThemeDir: File
        get() = File(AppContextHolder.context.filesDir, "theme").apply { mkdirs() }

    fun initTheme(configuration: Configuration) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
        prefs = ThemePrefs(sharedPreferences)
        // Cleared first so that a second initTheme call does not duplicate entries.
        customThemes.clear()
        // Files are read newest-modified first, the same order saveCustomTheme keeps by inserting
        // at index 0. A malformed file makes decodeFromString throw, which stops initialization.
        customThemeDir.listFiles { file -> file.extension == "json" }.orEmpty().sortedByDescending { it.lastModified() }
            .mapTo(customThemes) { Json.decodeFromString(Theme.Custom.serializer(), it.readText()) }
        val key = sharedPreferences.getString(KEY_ACTIVE_THEME, null)
        // A missing or unknown key, such as one for a deleted custom theme, falls back to
        // standard.
        activeTheme = allThemes().firstOrNull { it.key == key } ?: ThemePresets.standard
    }

    /**
     * Custom themes come first, so when keys clash a custom theme wins the firstOrNull lookup over
     * a preset.
     */
    fun allThemes(): List<Theme> = customThemes + ThemePresets.all

    /**
     * 应用主题：记下它的键，通知键盘重画
     */
    fun setActiveTheme(theme: Theme) {
        activeTheme = theme
        sharedPreferences.edit { putString(KEY_ACTIVE_THEME, theme.key) }
        onActiveThemeChanged?.invoke(theme)
    }

    /**
     * 保存新建或编辑过的自定义主题
     */
    fun saveCustomTheme(theme: Theme.Custom) {
        File(customThemeDir, "${theme.key}.json").writeText(Json.encodeToString(Theme.Custom.serializer(), theme))
        customThemes.removeAll { it.key == theme.key }
        customThemes.add(0, theme)
        // Re-activating swaps in the new instance so the keyboard redraws with the edited
        // background.
        if (activeTheme.key == theme.key) setActiveTheme(theme)
    }

    /**
     * 删除自定义主题及其图片；删的是当前主题时换回标准主题
     */
    fun deleteCustomTheme(theme: Theme.Custom) {
        customThemes.removeAll { it.key == theme.key }
        // Deletes every file in the directory whose name without extension equals the key,
        // whatever the extension.
        customThemeDir.listFiles { file -> file.nameWithoutExtension == theme.key }?.forEach { it.delete() }
        if (activeTheme.key == theme.key) setActiveTheme(ThemePresets.standard)
    }

    // 设置页的主题项也用这个键
    const val KEY_ACTIVE_THEME = "keyboard_theme"
}
