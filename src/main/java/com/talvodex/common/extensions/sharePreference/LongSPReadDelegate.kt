/*
 * Read-only property delegate for a Long stored under key, fetched from the receiver on every
 * access without caching.
 */
package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KProperty

open class LongSPReadDelegate(val key: String,
                              private val defValue: Long? = null,
                              private val onReadValue: (thisRef: Any, value: Long) -> Unit = { _, _ -> }) {

    operator fun getValue(thisRef: HasSharedPreference, property: KProperty<*>): Long = internalGetValue(thisRef, property, false)

    // Internal reads skip onReadValue; only getValue fires it.
    fun internalGetValue(thisRef: HasSharedPreference, property: KProperty<*>): Long = internalGetValue(thisRef, property, true)

    fun internalGetValue(thisRef: HasSharedPreference, property: KProperty<*>, skipOnRead: Boolean): Long {
        // With no defValue, an unset key reads 0L, and that 0L is what onReadValue receives on a
        // property read.
        val value = thisRef.getLong(key, defValue ?: 0L)
        if (!skipOnRead) {
            onReadValue(thisRef, value)
        }
        return value
    }
}
