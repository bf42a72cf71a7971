/*
 * An Int preference that reads and writes SharedPreferences directly and keeps no cached value.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

class IntPreference(
    sharedPreferences: SharedPreferences,
    key: String,
    defaultValue: Int,
) : Preference<Int>(sharedPreferences, key, defaultValue) {

    override var value: Int
        get() = sharedPreferences.getInt(key, defaultValue)
        set(value) {
            // edit {} applies asynchronously, but the in-memory map updates at once, so an
            // immediate read sees the new value.
            sharedPreferences.edit { putInt(key, value) }
        }

    override fun setAny(any: Any?) {
        // A null or non-Int argument makes this cast throw.
        value = any as Int
    }

    override fun saveTo(editor: SharedPreferences.Editor) {
        editor.putInt(key, value)
    }
}
