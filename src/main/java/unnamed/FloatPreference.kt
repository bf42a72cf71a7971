/*
 * Keeps one float setting under `key`: set takes any Number, get falls back to the default, and
 * writeTo copies the current value into another editor.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

class FloatPreference(
    sharedPreferences: SharedPreferences,
    key: String,
    defaultValue: Float
) : Preference<Float>(sharedPreferences, key, defaultValue) {

    override fun writeTo(editor: SharedPreferences.Editor) {
        editor.putFloat(key, get())
    }

    override fun set(value: Any?) {
        putValue((value as Number).toFloat())
    }

    private fun putValue(value: Float) {
        sharedPreferences.edit {
            putFloat(key, value)
        }
    }

    override fun get(): Float {
        return try {
            // A non-float value under the key makes getFloat throw; the default then overwrites it
            // and is returned.
            sharedPreferences.getFloat(key, defaultValue)
        } catch (e: Exception) {
            putValue(defaultValue)
            defaultValue
        }
    }
}
