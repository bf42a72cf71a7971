/*
 * A stateless singleton, so one instance serves every seek-bar preference.
 */
package unnamed

import androidx.preference.Preference
import com.valmetia.imemodule.view.preference.DialogSeekBarPreference

/**
 * 滑杆项的摘要：当前值加单位；有 defaultSummary 时显示它
 */
object SeekBarSummaryProvider : Preference.SummaryProvider<DialogSeekBarPreference> {
    /**
     * trim drops the space left by an empty unit: value 5 with unit "" gives "5".
     */
    override fun provideSummary(preference: DialogSeekBarPreference): CharSequence =
        preference.defaultSummary ?: "${preference.value} ${preference.unit}".trim()
}
