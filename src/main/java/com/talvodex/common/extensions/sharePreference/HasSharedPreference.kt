/*
 * Supplies typed getters and setters over a SharedPreferences and editor that the implementer
 * holds, plus a KType-driven get and set that pick the matching typed method by the type's
 * classifier. Reads go through preference and writes go through preferenceEditor. Each setter
 * finishes its own edit, so callers need no separate commit step, and a null editor turns every
 * write into a no-op.
 */
package com.talvodex.common.extensions.sharePreference

import android.content.SharedPreferences
import kotlin.reflect.KType

/**
 * Typed read and write helpers over a preference and editor that the implementer supplies. Every
 * getter falls back to defValue when no preference is set; the Boolean, Int, Float, Long and
 * string-set getters also when the read throws.
 */
interface HasSharedPreference{
    /**
     * When this is null, every getter returns its defValue without reading anything.
     */
    var preference: SharedPreferences?



    var preferenceEditor: SharedPreferences.Editor?


         fun getString(key:String,defValue: String = ""): String{
             return preference?.getString(key, defValue) ?: defValue
    }
    operator fun set(key: String, value: String) {
        preferenceEditor?.putString(key, value)
        preferenceEditor?.apply()
    }

       fun getStringSet(key:String,defValue: LinkedHashSet<String> =  LinkedHashSet()): LinkedHashSet<String> {
        var result:LinkedHashSet<String> = defValue
        try {
            // If preference is null, the cast of null fails and the catch returns defValue. If no
            // set is stored, the platform hands back defValue itself, which is already a
            // LinkedHashSet.
            val stored = preference?.getStringSet(key, defValue) as Set<String>
            // SharedPreferences returns its own set type, so copy it when it is not a LinkedHashSet
            result = stored as? LinkedHashSet<String> ?: LinkedHashSet(stored)
        }catch (t:Throwable){
            t.printStackTrace()
        }
        return result
    }
    operator fun set(key: String, value: Set<String>) {
        preferenceEditor?.putStringSet(key, value)
        preferenceEditor?.apply()
    }
       fun getBoolean(key:String,defValue: Boolean = false): Boolean {
        var result:Boolean= defValue
        try {
            result = preference?.getBoolean(key, defValue)?:defValue
        }catch (t:Throwable){
            t.printStackTrace()
        }

        return result
    }
   operator fun set(key: String, value: Boolean) {
       preferenceEditor?.putBoolean(key, value)
       preferenceEditor?.apply()
    }
       fun getInt(key:String,defValue: Int = 0): Int {
        var result:Int= defValue
        try {
              result= preference?.getInt(key, defValue)?:defValue
        }catch (t:Throwable){
            t.printStackTrace()
        }
        return result
    }
   operator fun set(key: String, value: Int) {
       preferenceEditor?.putInt(key, value)
       // Unlike the other setters, this one calls commit, which writes to disk synchronously and
       // blocks the calling thread until the write finishes.
       preferenceEditor?.commit()
    }
       fun getFloat(key:String, defValue: Float=0.0f): Float {
        var result:Float= defValue
        try {
            result = preference?.getFloat(key, defValue)?:defValue
        }catch (t:Throwable){
            t.printStackTrace()
        }

        return result
    }

    operator fun set(key: String, value: Float) {
        preferenceEditor?.putFloat(key, value)
        preferenceEditor?.apply()
    }

       fun getLong(key:String,defValue: Long = 0): Long {
        var result:Long= defValue
        try {
              result = preference?.getLong(key, defValue)?:defValue
        }catch (t:Throwable){
            t.printStackTrace()
        }
        return result
    }
   operator fun set(key: String, value: Long) {
       preferenceEditor?.putLong(key, value)
       preferenceEditor?.apply()
    }



    fun clear(){
        // Removes every stored key in a single edit, applied asynchronously.
        preferenceEditor?.clear()?.apply()
    }


    /**
     * Dispatches on the classifier. A value whose runtime type disagrees with type throws
     * ClassCastException at the cast, and a type matching none of the branches throws
     * IllegalArgumentException.
     */
    fun set(key: String, value: Any, type: KType) {
        when {
            type.classifier == String::class -> {
                set(key, value as String)
            }
            type.classifier == Int::class -> {
                set(key, value as Int)
            }
            type.classifier == Boolean::class -> {
                set(key, value as Boolean)
            }
            type.classifier == Float::class -> {
                set(key, value as Float)
            }
            type.classifier == Long::class -> {
                set(key, value as Long)
            }
            // Checked after the scalar types. The value is cast to MutableSet<String> and routed
            // to the Set<String> setter.
            type.isStringSet() -> {
                set(key, value as MutableSet<String>)
            }
            else -> {
                throw IllegalArgumentException("value's type should only be one of {String, Int, Boolean, Float, Long, MutableSet<String>}")
            }
        }
    }

    /**
     * A null defValue is replaced by the type's zero value, so with nothing stored an Int type
     * gives 0. A non-null defValue must match type, or the cast throws before any read happens.
     */
    fun get(key: String, type: KType, defValue: Any? = null): Any {
        return when {
            type.classifier == String::class -> {
                getString(key, defValue?.let { it as String } ?: "")
            }
            type.classifier == Int::class -> {
                getInt(key, defValue?.let { it as Int } ?: 0)
            }
            type.classifier == Boolean::class -> {
                getBoolean(key, defValue?.let { it as Boolean } ?: false)
            }
            type.classifier == Float::class -> {
                getFloat(key, defValue?.let { it as Float } ?: 0f)
            }
            type.classifier == Long::class -> {
                getLong(key, defValue?.let { it as Long } ?: 0L)
            }
            type.isStringSet() -> {
                // Here defValue must be a LinkedHashSet specifically, not just any set, or the
                // cast fails.
                getStringSet(key, defValue?.let { it as LinkedHashSet<String> } ?: LinkedHashSet<String>())
            }
    else -> {
                throw IllegalArgumentException("type should only be one of {String, Int, Boolean, Float, Long, MutableSet<String>}")
            }
        }
    }


}
