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
    onValueChanged: (() -> Unit)?,
) : PreferenceItem(key, onValueChanged) {

    override fun createPreference(context: Context): Preference {
        return ListPreference(context).apply {
            r0(this@ListPreferenceSpec.key)
            q0(false)
            w0(false)
            // Entry values and the default both go through codec.encode, so the default is
            // selected in the list only if defaultValue encodes to the same string as one of
            // entryValues.
            W0(this@ListPreferenceSpec.entryValues.map(codec::encode).toTypedArray<CharSequence>())
            z0(ListPreference.a.b())
            l0(codec.encode(defaultValue))
            A0(titleRes)
            // Labels pair with entryValues by index, so both lists need the same order and length.
            V0(entryLabels.map(context::getString).toTypedArray<CharSequence>())
            N0(titleRes)
        }
    }
}
