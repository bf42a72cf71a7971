/*
 * Adds assignment to the string set read delegate: setValue silently reads the current set, writes
 * the new one under key, then passes old and new sets to onWriteValue.
 */
package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KProperty

class StringSetSPReadWriteDelegate(key: String,
                                   defValue: LinkedHashSet<String>? = null,
                                   onReadValue: (thisRef: Any, value: LinkedHashSet<String>) -> Unit = { _, _ -> },
                                   private val onWriteValue: (thisRef: Any, oldValue: LinkedHashSet<String>, value: LinkedHashSet<String>) -> Unit = { _, _, _ -> })
    : StringSetSPReadDelegate(key, defValue, onReadValue) {

    operator fun setValue(thisRef: HasSharedPreference, property: KProperty<*>, value: LinkedHashSet<String>) {
        val originValue = internalGetValue(thisRef, property)
        // There is no equality check here, so every assignment writes and fires onWriteValue, even
        // for an equal set.
        thisRef[key] = value
        onWriteValue.invoke(thisRef, originValue, value)
    }
}
