/*
 * Read-only property delegate for a String stored under key, fetched from the receiver each time
 * it is read.
 */
package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KProperty

open class StringSPReadDelegate(val key: String,
                              private val defValue: String? = null,
                              private val onReadValue: (thisRef: Any, value: String) -> Unit = { _, _ -> }) {

    operator fun getValue(thisRef: HasSharedPreference, property: KProperty<*>): String = internalGetValue(thisRef, property, false)

    // skipOnRead defaults to true, so internal reads skip onReadValue; only getValue fires it.
    fun internalGetValue(thisRef: HasSharedPreference, property: KProperty<*>, skipOnRead: Boolean = true): String {
        // A null defValue is replaced by the empty default, so the result is never null.
        val value = thisRef.getString(key, defValue ?: "")
        if (!skipOnRead) {
            onReadValue(thisRef, value)
        }
        return value
    }
}
