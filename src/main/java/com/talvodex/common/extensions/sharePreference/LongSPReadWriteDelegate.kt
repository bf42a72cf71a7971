/*
 * Adds writing to the inherited Long preference delegate, storing a new value only when it differs
 * from the one currently read.
 */
package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KProperty

class LongSPReadWriteDelegate constructor(key: String, defValue: Long? = null, onReadValue: (target: Any, value: Long)->Unit={_,_->},private val onWriteValue: (target: Any,oldValue: Long, value: Long)->Unit={_,_,_->}): LongSPReadDelegate(key, defValue,onReadValue) {
    operator fun setValue(thisRef: HasSharedPreference, property: KProperty<*>, value: Long) {
        val oldValue = super.internalGetValue(thisRef,property)
        // set value
        if (oldValue == value) return
        thisRef.set(key, value)
        onWriteValue(thisRef,oldValue, value)
    }

}
