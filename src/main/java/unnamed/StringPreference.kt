/*
 * Keeps one String in SharedPreferences under the key fixed by its companion constant, with a
 * fallback default on failed reads.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

class StringPreference(
    preferences: SharedPreferences,
    defaultValue: String,
) : Preference<String>(preferences, Rime_Mode, defaultValue) {

    override var value: String
        get() = try {
            // A value of another type under the key throws, and the catch then overwrites it with
            // the default.
            sharedPreferences.getString(key, defaultValue)!!
        } catch (e: Exception) {
            value = defaultValue
            defaultValue
        }
        set(value) {
            sharedPreferences.edit { putString(key, value) }
        }

    /**
     * Any non-String argument, null included, throws ClassCastException.
     */
    override fun setAny(any: Any?) {
        value = any as String
    }

    override fun saveTo(editor: SharedPreferences.Editor) {
        editor.putString(key, value)
    }
    companion object {
        const val Rime_Mode = "input_method_pinyin_mode_rime"
    }
}
