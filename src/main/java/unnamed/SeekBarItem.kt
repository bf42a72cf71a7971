package unnamed

import android.content.Context
import androidx.preference.Preference
import com.valmetia.imemodule.view.preference.DialogSeekBarPreference

class SeekBarItem(
    val value: Int,
    key: String,
    val defaultValue: Int,
    val minValue: Int,
    val maxValue: Int,
    val unit: String,
    val stepSize: Int,
    val summaryResId: Int?,
    summaryProvider: (() -> CharSequence?)?
) : PreferenceItem<DialogSeekBarPreference>(key, summaryProvider) {
    /**
     * Builds the preference bound to this item's key, copying the range, unit and step from the
     * item.
     */
    override fun createPreference(context: Context): Preference =
        DialogSeekBarPreference(context).apply {
            r0(this@SeekBarItem.key)
            q0(false)
            w0(false)
            z0(SeekBarSummaryProvider)
            // When summaryResId is null, defaultSummary is left unset here.
            summaryResId?.also { defaultSummary = context.getString(it) }
            l0(this@SeekBarItem.defaultValue)
            A0(this@SeekBarItem.value)
            N0(this@SeekBarItem.value)
            min = minValue
            max = maxValue
            unit = this@SeekBarItem.unit
            step = stepSize
        }
}
