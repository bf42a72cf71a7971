package unnamed

import android.content.Context
import androidx.preference.Preference
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.view.preference.ThemeSelectPreference

class ThemePreferenceItem(
    val title: Int,
    key: String,
    val defaultValue: Theme,
    val summary: Int?,
    enabled: (() -> Boolean)?
) : PreferenceItem(key, enabled) {
    /**
     * The preference takes this item's key and title, and the summary is applied only when one is
     * given.
     */
    override fun createPreference(context: Context): Preference {
        return ThemeSelectPreference(context, defaultValue).apply {
            key = this@ThemePreferenceItem.key
            isIconSpaceReserved = false
            isSingleLineTitle = false
            this@ThemePreferenceItem.summary?.let { setSummary(it) }
            setTitle(this@ThemePreferenceItem.title)
        }
    }
}
