/*
 * Builds preferences bound to this store's SharedPreferences and keeps each in the inherited
 * preferenceMap under its key.
 */
package unnamed

import android.content.SharedPreferences

/**
 * 一组存放在同一 SharedPreferences 中的设置
 */
abstract class SharedPreferenceStore(val preferences: SharedPreferences) : PreferenceScreenBase() {

    fun createIntPreference(key: String, defaultValue: Int): IntPreference {
        val pref = IntPreference(preferences, key, defaultValue)
        // A repeated key replaces the earlier entry in the map.
        preferenceMap[key] = pref
        return pref
    }
}
