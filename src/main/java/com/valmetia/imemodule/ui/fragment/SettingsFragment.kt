/*
 * Builds each settings screen in code rather than from XML. Without a screen argument it lists one
 * entry per group, and each entry navigates to that group's destination. With an argument it lets
 * the matching AppPreferences group fill the screen. Changes are written to device-protected
 * storage whenever the fragment pauses.
 */
package com.valmetia.imemodule.ui.fragment

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.valmetia.imemodule.R
import unnamed.AppPreferences

/**
 * 设置页的一屏：无 screen 参数时列出各组，否则显示 AppPreferences 中该组的设置
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        // Throws if AppPreferences was never created; SettingsActivity calls DictionaryStore.init
        // before its navigation host is added.
        val prefs = AppPreferences.instance!!
        // A screen name that matches no map key leaves the screen empty.
        when (val name = arguments?.getString("screen")) {
            // Entries and their order come from groups, so a new group needs an entry there and a
            // matching destination id.
            null -> groups.forEach { (destination, title) ->
                screen.addPreference(Preference(context).apply {
                    isIconSpaceReserved = false
                    setTitle(title)
                    setOnPreferenceClickListener {
                        NavHostFragment.findNavController(this@SettingsFragment).navigate(destination)
                        // Returning true marks the click as handled.
                        true
                    }
                })
            }
            else -> mapOf(
                "inputSettings" to prefs.inputSettings, "appearanceSettings" to prefs.appearanceSettings,
                "candidateSettings" to prefs.candidateSettings, "soundSettings" to prefs.soundSettings,
                "clipboardSettings" to prefs.clipboardSettings, "emoticonSettings" to prefs.emoticonSettings,
                "dictionarySettings" to prefs.dictionarySettings, "keyboardSettings" to prefs.keyboardSettings,
            )[name]?.configureScreen(screen)
        }
        preferenceScreen = screen
    }

    override fun onPause() {
        super.onPause()
        // Saved on every pause, so leaving any screen keeps the edits made there.
        AppPreferences.instance?.persistToDeviceProtectedStorage()
    }

    companion object {
        /**
         * 各组设置的导航目的地与标题
         */
        val groups = listOf(
            R.id.inputSettingsFragment to R.string.ime_settings_input,
            R.id.appearanceSettingsFragment to R.string.ime_settings_appearance,
            R.id.candidateSettingsFragment to R.string.ime_settings_candidate,
            R.id.soundSettingsFragment to R.string.ime_settings_sound,
            R.id.clipboardSettingsFragment to R.string.ime_settings_clipboard,
            R.id.emoticonSettingsFragment to R.string.ime_settings_emoticon,
            R.id.dictionarySettingsFragment to R.string.ime_settings_dictionary,
            R.id.keyboardSettingsFragment to R.string.ime_settings_keyboard,
        )
    }
}
