/*
 * Builds an androidx ListPreference from resource ids and typed values. Each entry value and the
 * default are turned into text with the codec, so the saved string matches one of the entry
 * values.
 */
package unnamed

import android.content.Context

import androidx.preference.ListPreference
import androidx.preference.Preference

class ListPreferenceSpec(
    private val titleRes: Int,
    key: String,
    private val defaultValue: Any,
    private val codec: ValueCodec,
    private val entryValues: List<Any>,
    private val entryLabels: List<Int>,
    enabled: (() -> Boolean)?,
) : PreferenceItem(key, enabled) {

    override fun createPreference(context: Context): Preference {
        return ListPreference(context).apply {
            key = this@ListPreferenceSpec.key
            isIconSpaceReserved = false
            isSingleLineTitle = false
            entryValues = this@ListPreferenceSpec.entryValues.map(codec::format).toTypedArray<CharSequence>()
            summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            setDefaultValue(codec.format(defaultValue))
            setTitle(titleRes)
            // Labels pair with entryValues by index, so both lists need the same length and order;
            // the summary provider then shows the label of the saved value.
            entries = entryLabels.map(context::getString).toTypedArray<CharSequence>()
            setDialogTitle(titleRes)
        }
    }
}
