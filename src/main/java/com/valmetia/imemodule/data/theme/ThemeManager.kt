package com.valmetia.imemodule.data.theme

import android.content.res.Configuration
import androidx.preference.PreferenceManager
import unnamed.AppContextHolder

/**
 * 当前主题与主题设置
 */
object ThemeManager {
    lateinit var prefs: ThemePrefs
        private set

    var activeTheme: Theme = ThemePresets.standard
        private set

    fun initTheme(configuration: Configuration) {
        prefs = ThemePrefs(PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context))
        activeTheme = ThemePresets.standard
    }
}
