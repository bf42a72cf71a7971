/*
 * Reads a string set stored under key for a delegated property, falling back to defValue or a
 * fresh empty set, and passes each set read through getValue to onReadValue.
 */
package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KProperty

open class StringSetSPReadDelegate(val key: String,
                                   private val defValue: LinkedHashSet<String>? = null,
                                   private val onReadValue: (thisRef: Any, value: LinkedHashSet<String>) -> Unit = { _, _ -> }) {

    operator fun getValue(thisRef: HasSharedPreference, property: KProperty<*>): LinkedHashSet<String> = internalGetValue(thisRef, property, false)

    // Skips onReadValue by default, so internal reads such as the write path's stay silent;
    // getValue alone passes false.
    fun internalGetValue(thisRef: HasSharedPreference, property: KProperty<*>, skipOnRead: Boolean = true): LinkedHashSet<String> {
        val value = thisRef.getStringSet(key, defValue ?: LinkedHashSet())
        if (!skipOnRead) {
            onReadValue(thisRef, value)
        }
        return value
    }
}
