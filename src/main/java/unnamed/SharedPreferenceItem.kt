/*
 * Subclasses supply only read, write and save; get, writeTo and set are fixed to forward to them.
 */
package unnamed

import android.content.SharedPreferences

/**
 * 以 read/write/save 实现的偏好项，get/writeTo/set 转到它们
 */
abstract class SharedPreferenceItem<T>(sharedPreferences: SharedPreferences, key: String, defaultValue: T) :
    Preference<T>(sharedPreferences, key, defaultValue) {

    abstract fun read(): T

    abstract fun write(editor: SharedPreferences.Editor)

    abstract fun save(value: T)

    /**
     * Each get reads storage again; nothing is cached here.
     */
    override fun get(): T = read()

    override fun writeTo(editor: SharedPreferences.Editor) = write(editor)

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) = save(value as T)
}
