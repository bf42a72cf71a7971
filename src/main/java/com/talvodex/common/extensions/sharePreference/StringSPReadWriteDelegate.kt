/*
 * Adds writing to a string preference delegate: assignment compares the new string with the stored
 * one, stores it under key only when it differs, then reports old and new values to onWriteValue.
 */
package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KProperty

class StringSPReadWriteDelegate(key: String,
                                defValue: String? = null,
                                onReadValue: (thisRef: Any, value: String) -> Unit = { _, _ -> },
                                private val onWriteValue: (thisRef: Any, oldValue: String, value: String) -> Unit = { _, _, _ -> })
    : StringSPReadDelegate(key, defValue, onReadValue) {

    operator fun setValue(thisRef: HasSharedPreference, property: KProperty<*>, value: String) {
        val originValue = internalGetValue(thisRef, property)
        // Equal values return early, so neither the store nor onWriteValue is touched; assigning
        // "a" over a stored "a" fires no callback.
        if (originValue == value) return

        thisRef[key] = value
        onWriteValue.invoke(thisRef, originValue, value)
    }
}
