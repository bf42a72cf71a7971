/*
 * Keeps one Boolean under a key in SharedPreferences, with a fallback default on failed reads and
 * a way to write into a caller's editor.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

class BooleanPreference(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Boolean,
) : Preference<Boolean> (preferences, key, defaultValue) {

    /**
     * Any non-Boolean argument, null included, throws ClassCastException.
     */
    override fun setAny(any: Any?) {
        value = any as Boolean
    }

    override var value: Boolean
        get() = try {
            sharedPreferences.getBoolean(key, defaultValue)
        } catch (e: Exception) {
            value = defaultValue
            defaultValue
        }
        set(value) {
            sharedPreferences.edit { putBoolean(key, value) }
        }

    override fun saveTo(editor: SharedPreferences.Editor) {
        editor.putBoolean(key, value)
    }
}
