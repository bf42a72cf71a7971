/*
 * Declares the candidate bar arrow setting: a list preference under theme_arrow_side, converted by
 * EnumStringConverter, with NONE as default.
 */
package unnamed

import com.valmetia.imemodule.R

/**
 * 候选栏设置：左右翻页箭头的位置（主题设置中的同一键）
 */
class CandidateSettings(preferences: AppPreferences) : AbstractPreferenceBuilder(preferences.sharedPreferences) {
    /**
     * The labels match ArrowSide.entries by index (NONE, LEFT, RIGHT), so reordering one list
     * means reordering the other.
     */
    val arrowSide = addListPreference(
        R.string.ime_settings_arrow_side, "theme_arrow_side", ArrowSide.NONE, EnumStringConverter(),
        ArrowSide.entries,
        listOf(R.string.ime_settings_arrow_none, R.string.ime_settings_arrow_left, R.string.ime_settings_arrow_right),
    )
}
