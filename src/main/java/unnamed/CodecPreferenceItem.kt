/*
 * Stores a typed value as a string under one key, converting through the given ValueCodec; a
 * missing key reads as the default, and a stored string that fails to parse is overwritten with
 * the default.
 */
package unnamed

import android.content.SharedPreferences

internal class CodecPreferenceItem<T>(
    sharedPreferences: SharedPreferences,
    key: String,
    defaultValue: T,
    private val codec: ValueCodec
) : SharedPreferenceItem<T>(sharedPreferences, key, defaultValue) {
    override fun read(): T = try {
        sharedPreferences.getString(key, null)?.let { codec.parse(it) as T } ?: defaultValue
    } catch (e: Exception) {
        save(defaultValue)
        defaultValue
    }

    override fun write(editor: SharedPreferences.Editor) {
        // Formats whatever read() returns, so a corrupt entry is written back as the default.
        editor.putString(key, codec.format(read() as Any))
    }

    override fun save(value: T) {
        val editor = sharedPreferences.edit()
        editor.putString(key, codec.format(value as Any))
        editor.apply()
    }

}
