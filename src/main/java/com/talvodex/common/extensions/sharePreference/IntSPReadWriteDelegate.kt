/*
 * Adds writing to the inherited Int preference delegate, storing a new value only when it differs
 * from the one currently read.
 */
package com.talvodex.common.extensions.sharePreference

import kotlin.reflect.KProperty

class IntSPReadWriteDelegate constructor(key: String, defValue: Int? = null,onReadValue: (target: Any, value: Int)->Unit={_,_->},private val onWriteValue: (target: Any,oldValue: Int, value: Int)->Unit={_,_,_->}): IntSPReadDelegate(key, defValue,onReadValue) {

    operator fun setValue(thisRef: HasSharedPreference, property: KProperty<*>, value: Int) {
        val oldValue = super.internalGetValue(thisRef,property)
        // set value
        if (oldValue == value) return
        thisRef.set(key, value)
        // Runs only after a real change, with the value read before the write.
        onWriteValue(thisRef,oldValue, value)
    }

}
