/*
 * Assembles the keyboard settings list: two percentage sliders bound to existing input-setting
 * ratios, a handwriting category, and two handwriting sliders.
 */
package unnamed

import com.valmetia.imemodule.R

/**
 * 键盘设置：键盘高度、左侧栏宽度（比例存于输入设置的 FloatPreference），手写笔迹宽度与停笔等待时间
 */
class KeyboardSettings(preferences: AppPreferences) : AbstractPreferenceBuilder(preferences.sharedPreferences) {
    val handWritingWidth: Preference<Int>
    val handWritingIdleTime: Preference<Int>
    // 键盘离屏幕底边的偏移（像素），弹出层按它抬高
    val bottomOffset = IntPreference(preferences.sharedPreferences, "keyboard_bottom_offset", 0)

    init {
        val input = preferences.inputSettings
        addRatio(R.string.ime_settings_keyboard_height, input.keyboardHeightRatio, 20, 50)
        addRatio(R.string.ime_settings_holder_width, input.keyboardHolderWidthRatio, 10, 40)
        addCategory(R.string.ime_settings_handwriting)
        handWritingWidth = addSliderPreference(R.string.ime_settings_handwriting_width, "hand_writing_width", 50, 10, 100, "", 10)
        handWritingIdleTime = addSliderPreference(R.string.ime_settings_handwriting_idle, "hand_writing_idle_time", 600, 0, 1000, "ms", 100)
    }

    /**
     * 以百分比滑杆调节一个比例
     */
    private fun addRatio(title: Int, pref: FloatPreference, min: Int, max: Int) {
        // The ratio is registered under its own key, so the builder reads and writes that
        // FloatPreference, while its slider shows the value as a whole percent.
        preferenceMap[pref.key] = pref
        // The default becomes a percent by rounding, so 0.35 turns into 35; min and max are given
        // in percent too.
        preferenceList.add(SeekBarItem(title, pref.key, Math.round(pref.defaultValue * 100), min, max, "%", 1, null, null))
    }
}
