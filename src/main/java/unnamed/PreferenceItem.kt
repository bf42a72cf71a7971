/*
 * Describes settings rows as plain objects and turns each one into a matching AndroidX Preference
 * on demand: switches, inline sliders, a two-value dialog slider and category headers. Most
 * subclasses copy their key, drop the reserved icon space and allow multi-line titles.
 */
package unnamed

import android.content.Context
import androidx.preference.PreferenceCategory
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.Preference as AndroidPreference

/**
 * 设置页中一项的描述：键与是否可用，由 createPreference 生成 AndroidX 的偏好项
 */
abstract class PreferenceItem(val key: String, val enabled: (() -> Boolean)?) {

    abstract fun createPreference(context: Context): AndroidPreference

    class BooleanItem(
        val title: Int, key: String, val defaultValue: Boolean, val summary: Int?, enabled: (() -> Boolean)?,
    ) : PreferenceItem(key, enabled) {
        override fun createPreference(context: Context): AndroidPreference = SwitchPreferenceCompat(context).apply {
            // this@BooleanItem is needed because inside apply, a bare key refers to the
            // SwitchPreferenceCompat's own key.
            key = this@BooleanItem.key
            isIconSpaceReserved = false
            isSingleLineTitle = false
            // setDefaultValue only supplies the value used while the key has nothing stored; it
            // does not overwrite a saved choice.
            setDefaultValue(defaultValue)
            setTitle(title)
            // A null summary leaves the switch without one.
            summary?.let { setSummary(it) }
        }
    }

    /**
     * 步数很多的滑杆，直接在列表里拖动
     */
    class SliderItem(
        val title: Int, key: String, val defaultValue: Int, val min: Int, val max: Int, val unit: String,
        enabled: (() -> Boolean)?,
    ) : PreferenceItem(key, enabled) {
        override fun createPreference(context: Context): AndroidPreference = SeekBarPreference(context).apply {
            key = this@SliderItem.key
            isIconSpaceReserved = false
            isSingleLineTitle = false
            setDefaultValue(defaultValue)
            setTitle(title)
            // min and max are read through this@SliderItem, because bare names inside apply
            // resolve to the SeekBarPreference's own properties.
            min = this@SliderItem.min
            max = this@SliderItem.max
            showSeekBarValue = true
        }
    }

    /**
     * 两个值（如底边距与右边距）在同一对话框中调节
     */
    class DualSliderItem(
        val title: Int, val secondaryTitle: Int, key: String, val defaultValue: Int, val min: Int,
        val secondaryKey: String, val secondaryDefault: Int, val max: Int, val unit: String, val step: Int,
        val summary: Int?, enabled: (() -> Boolean)?,
    ) : PreferenceItem(key, enabled) {
        /**
         * Builds the main slider through SeekBarItem, then casts the result to
         * DialogSeekBarPreference to attach a second SeekBarItem sharing min, max, unit and step;
         * the cast throws if SeekBarItem produces another type.
         */
        override fun createPreference(context: Context): AndroidPreference =
            SeekBarItem(title, key, defaultValue, min, max, unit, step, summary, null).createPreference(context).also {
                (it as com.valmetia.imemodule.view.preference.DialogSeekBarPreference).secondary =
                    SeekBarItem(secondaryTitle, secondaryKey, secondaryDefault, min, max, unit, step, null, null)
            }
    }

    /**
     * A category passes an empty key and no enabled check, because a header stores no value.
     */
    class CategoryItem(val title: Int) : PreferenceItem("", null) {
        override fun createPreference(context: Context): AndroidPreference = PreferenceCategory(context).apply {
            isIconSpaceReserved = false
            setTitle(title)
        }
    }
}
