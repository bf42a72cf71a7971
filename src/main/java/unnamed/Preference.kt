/*
 * An abstract typed preference whose two accessor pairs call each other, so a subclass overrides
 * one pair and inherits the other.
 */
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 一个偏好设置项：键、默认值与当前值。子类实现 value/setAny/saveTo 或 get/set/writeTo 其中一组，
 * 另一组由这里转接
 */
abstract class Preference<T>(
    val sharedPreferences: SharedPreferences,
    val key: String,
    val defaultValue: T,
) {
    /**
     * 值变化时要通知的监听者（AppPreferences 分发）
     */
    val listeners = MutableStateFlow(emptyList<OnPreferenceChangeListener>())

    /**
     * If a subclass overrides neither side, value, get, set and setAny call each other until the
     * stack overflows.
     */
    open var value: T
        get() = get()
        set(value) = set(value)

    open fun get(): T = value

    open fun set(value: Any?): Unit = setAny(value)

    open fun setAny(any: Any?): Unit = set(any)

    open fun saveTo(editor: SharedPreferences.Editor): Unit = writeTo(editor)

    open fun writeTo(editor: SharedPreferences.Editor): Unit = saveTo(editor)
}

/**
 * Receives the changed key and its new value, typed Any? so one listener type fits preferences of
 * any value type.
 */
fun interface OnPreferenceChangeListener {
    fun onPreferenceChanged(key: String, value: Any?)
}
