/*
 * Builds the appearance settings screen, which holds a theme entry stored under
 * ThemeManager.KEY_ACTIVE_THEME, with ThemePresets.standard passed as its preset.
 */
package unnamed

import androidx.preference.PreferenceScreen
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.data.theme.ThemePresets

/**
 * 外观设置
 */
class AppearanceSettings(preferences: AppPreferences) : SharedPreferenceStore(preferences.sharedPreferences) {
    // 键盘主题：点开主题页
    private val theme = ThemePreferenceItem(R.string.ime_theme_title, ThemeManager.KEY_ACTIVE_THEME, ThemePresets.standard, null, null)

    override fun configureScreen(screen: PreferenceScreen) {
        // The theme row is built with the screen's own context and is the one entry this screen
        // adds.
        screen.addPreference(theme.createPreference(screen.context))
    }
}
