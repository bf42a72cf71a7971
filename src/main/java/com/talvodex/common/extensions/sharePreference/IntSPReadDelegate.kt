/*
 * Read-only property delegate for an Int stored under key, read afresh from the receiver on every
 * access.
 */
package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KProperty

open class IntSPReadDelegate(val key: String,
                              private val defValue: Int? = null,
                              private val onReadValue: (thisRef: Any, value: Int) -> Unit = { _, _ -> }) {

    operator fun getValue(thisRef: HasSharedPreference, property: KProperty<*>): Int = internalGetValue(thisRef, property, false)

    // Internal reads skip onReadValue; only getValue fires it.
    fun internalGetValue(thisRef: HasSharedPreference, property: KProperty<*>): Int = internalGetValue(thisRef, property, true)

    // The explicit overload lets a caller choose whether the callback fires.
    fun internalGetValue(thisRef: HasSharedPreference, property: KProperty<*>, skipOnRead: Boolean): Int {
        // With defValue null, an unset key reads 0. For example, on empty storage getValue returns
        // 0 and passes 0 to onReadValue.
        val value = thisRef.getInt(key, defValue ?: 0)
        if (!skipOnRead) {
            onReadValue(thisRef, value)
        }
        return value
    }
}
