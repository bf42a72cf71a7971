package unnamed

import androidx.preference.PreferenceScreen

/**
 * 偏好设置屏幕的基类。
 */
abstract class PreferenceScreenBase { 

    /**
     * 内部映射表。
     */
    val preferenceMap = mutableMapOf<String, Preference<*>>()

    /**
     * 内部列表。
     */
    protected val preferenceList = mutableListOf<Any>()

    /**
     * 配置提供的偏好屏幕。
     *
     * 默认不做任何事，子类可重写此方法以填充屏幕中的偏好项。
     *
     * @param screen 要配置的偏好屏幕
     */
    open fun configureScreen(screen: PreferenceScreen) {
    }
}
