/*
 * Read-only property delegate that fetches a boolean from the receiver under key on every access,
 * with nothing cached.
 */
package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KProperty

open class BooleanSPReadDelegate(val key: String,
                              private val defValue: Boolean? = null,
                              private val onReadValue: (thisRef: Any, value: Boolean) -> Unit = { _, _ -> }) {

    operator fun getValue(thisRef: HasSharedPreference, property: KProperty<*>): Boolean = internalGetValue(thisRef, property, false)

    // skipOnRead defaults to true, so internal reads skip onReadValue; only getValue fires it.
    fun internalGetValue(thisRef: HasSharedPreference, property: KProperty<*>, skipOnRead: Boolean = true): Boolean {
        // A null defValue falls back to false, so an unset key with no default reads as false.
        val value = thisRef.getBoolean(key, defValue ?: false)
        if (!skipOnRead) {
            onReadValue(thisRef, value)
        }
        return value
    }
}
