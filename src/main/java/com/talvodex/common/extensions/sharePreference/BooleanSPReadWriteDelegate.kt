/*
 * A Boolean preference delegate that writes only when the value changes, then reports the old and
 * new values.
 */
package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KProperty

class BooleanSPReadWriteDelegate(
    key: String,
    defValue: Boolean? = null,
    onReadValue: (ref: Any, value: Boolean) -> Unit = { _, _ -> },
    private val onWriteValue: (ref: Any, before: Boolean, after: Boolean) -> Unit = { _, _, _ -> }
) : BooleanSPReadDelegate(
    key,
    defValue,
    onReadValue
) {
    operator fun setValue(thisRef: HasSharedPreference, property: KProperty<*>, value: Boolean) {
        val before = internalGetValue(thisRef, property)
        // Equal values skip both the write and onWriteValue, so listeners fire only on real
        // changes.
        if (before == value) return
        thisRef.set(key, value)
        onWriteValue.invoke(thisRef, before, value)
    }
}
