package unnamed

import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceScreen

abstract class AbstractPreferenceBuilder(private val sharedPreferences: SharedPreferences) :
    PreferenceScreenBase() {


    @Suppress("SameParameterValue")
    protected fun addBooleanPreference(
        @StringRes title: Int,
        key: String,
        default: Boolean,
        @StringRes summary: Int? = null,
        enabled: (() -> Boolean)? = null,
    ): Preference<Boolean> {
        return BooleanPreference(sharedPreferences, key, default).also {
            val preferenceItem = PreferenceItem.BooleanItem(title, key, default, summary, enabled)
            // Reusing a key replaces the earlier Preference in the map, but the list keeps both
            // items.
            preferenceMap[key] = it
            preferenceList.add(preferenceItem)
        }

    }

    @Suppress("SameParameterValue")
    protected fun addSliderPreference(
        @StringRes title: Int,
        key: String,
        default: Int,
        min: Int,
        max: Int,
        unit: String,
        step: Int = 1,
        @StringRes summary: Int? = null,
        enabled: (() -> Boolean)? = null,
    ): Preference<Int> {
        return IntPreference(sharedPreferences, key, default).also {
            // The difference is taken as a Long so that a span like Int.MIN_VALUE to Int.MAX_VALUE
            // cannot overflow. With 240 or more steps a SliderItem is used, and it is given
            // neither step nor summary. For 0..1000, step 5 gives 200 steps (SeekBarItem) and step
            // 1 gives 1000 steps (SliderItem). A step of 0 throws ArithmeticException.
            val preferenceItem = if ((max.toLong() - min) / step >= 240L) {
                PreferenceItem.SliderItem(title, key, default, min, max, unit, enabled)
            } else {
                SeekBarItem(title, key, default, min, max, unit, step, summary, enabled)
            }
            preferenceMap[key] = it
            preferenceList.add(preferenceItem)
        }
    }

    protected fun <T : Any> addListPreference(
        @StringRes title: Int,
        key: String,
        defaultValue: T,
        codec: ValueCodec,
        entryValues: List<T>,
        entryLabels: List<Int>,
    ) : Preference<T> {

        return CodecPreferenceItem(sharedPreferences, key, defaultValue, codec).also {
            val preferenceItem =
                ListPreferenceSpec(title, key, defaultValue, codec, entryValues, entryLabels, null)

            preferenceMap[key] = it
            preferenceList.add(preferenceItem)
        }
    }

    @Suppress("SameParameterValue")
    /**
     * Add a dual slider preference to the screen.
     * @param title The preference title
     * @param secondaryTitle The secondary preference title
     * @param key The key to use to store the preference.
     * @param default The primary slider default value.
     * @param min The minimum value.
     * @param secondaryKey The key to use to store the secondary value.
     * @param secondaryDefault The secondary slider default value.
     * @param max The maximum value.
     * @param unit Value dimensional unit.
     * @param summary Optional summary.
     * @param enabled Optional lambda determining if the preference is enabled.
     */
    protected fun addDualSliderPreference(
        @StringRes title: Int,
        @StringRes secondaryTitle: Int,
        key: String,
        default: Int,
        min: Int,
        secondaryKey: String,
        secondaryDefault: Int,
        max: Int,
        unit: String = "",
        summary: Int? = null,
        enabled: (() -> Boolean)? = null
    ): Pair<Preference<Int>, Preference<Int>> {

        val preference1 = IntPreference(sharedPreferences, key, default)
        val preference2 = IntPreference(sharedPreferences, secondaryKey, secondaryDefault)
        val preferenceItem = PreferenceItem.DualSliderItem(
            title,
            secondaryTitle,
            key,
            default,
            min,
            secondaryKey,
            secondaryDefault,
            max,
            unit,
            1,
            summary,
            enabled
        )

        // Each key maps to its own Preference, but a single list item shows both, with the step
        // fixed at 1.
        preferenceMap[key] = preference1
        preferenceMap[secondaryKey] = preference2
        preferenceList.add(preferenceItem)

        return preference1 to preference2
    }

    /**
     * Adds a category to the screen.
     */
    protected fun addCategory(
        @StringRes title: Int,
    ) {
        preferenceList.add(PreferenceItem.CategoryItem(title))
    }

    /**
     * This is final, so items appear in the exact order the add calls were made, categories
     * included.
     */
    final override fun configureScreen(screen: PreferenceScreen) {
        val context = screen.context
        for (preferenceItem in preferenceList) {
            preferenceItem as PreferenceItem
            val preference = preferenceItem.createPreference(context)

            // The enabled lambda runs only once, when the screen is configured. Passing no lambda
            // leaves the preference enabled.
            preference.isEnabled = preferenceItem.enabled?.invoke() ?: true
            screen.addPreference(preference)

        }
    }
}
