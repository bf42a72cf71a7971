/*
 * Function object that wraps any SharedPreferences it is given in a new ThemePrefs.
 */
package unnamed

import android.content.SharedPreferences
import com.valmetia.imemodule.data.theme.ThemePrefs

internal object SharedPreferencesThemeFactory : (SharedPreferences) -> ThemePrefs {
    override fun invoke(prefs: SharedPreferences): ThemePrefs {
        return ThemePrefs(prefs)
    }
}
