/*
 * Describes a seek-bar setting, and createPreference builds a DialogSeekBarPreference set up with
 * its key, range, step, unit, title and optional summary.
 */
package unnamed

import android.content.Context
import androidx.preference.Preference
import com.valmetia.imemodule.view.preference.DialogSeekBarPreference

class SeekBarItem(
    val title: Int,
    key: String,
    val defaultValue: Int,
    val minValue: Int,
    val maxValue: Int,
    val unit: String,
    val stepSize: Int,
    val summaryResId: Int?,
    enabled: (() -> Boolean)?
) : PreferenceItem(key, enabled) {
    override fun createPreference(context: Context): Preference =
        DialogSeekBarPreference(context).apply {
            // The qualified reference is needed because inside apply a bare key names the
            // preference's own key.
            key = this@SeekBarItem.key
            isIconSpaceReserved = false
            isSingleLineTitle = false
            summaryProvider = SeekBarSummaryProvider
            // With no summary resource, defaultSummary is left unset.
            summaryResId?.also { defaultSummary = context.getString(it) }
            setDefaultValue(this@SeekBarItem.defaultValue)
            setTitle(this@SeekBarItem.title)
            setDialogTitle(this@SeekBarItem.title)
            min = minValue
            max = maxValue
            unit = this@SeekBarItem.unit
            step = stepSize
        }
}
