/*
 * Shared mutable state; RimeInputController clears keyStack on reset, and putValue overwrites an
 * existing option.
 */
package unnamed

/**
 * 当前输入方案的运行时状态：已按下的键、方案切换器与引擎选项
 */
object RimeSettings {
    val keyStack = KeyStack()
    var modeManager: InputModeSwitcherManager? = null
    private val options = HashMap<String, Any?>()

    fun putValue(key: String, value: Any?) {
        options[key] = value
    }
}
