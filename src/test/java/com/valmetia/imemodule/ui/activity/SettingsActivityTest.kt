/*
 * Robolectric tests for the settings screen and the routes into it. The helpers resolve the
 * activity's nav host, then the PreferenceFragmentCompat it currently shows, then that fragment's
 * preference screen, so titles and keys are checked. One test changes the keyboard height ratio
 * through its seek-bar dialog and compares the keyboard height of a fresh KeyboardHost before and
 * after. Another opens the in-keyboard settings panel, expects it to start SettingsActivity, and
 * expects it to hide when the switcher goes back. The last follows SettingsNavigator's intent into
 * the activity.
 */
package com.valmetia.imemodule.ui.activity

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.descendants
import com.valmetia.imemodule.KeyboardHost
import com.valmetia.imemodule.R
import com.valmetia.imemodule.view.keyboard.container.SettingsContainer
import com.valmetia.imemodule.view.preference.DialogSeekBarPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AppPreferences
import unnamed.KeyboardSwitcher
import unnamed.OnPreferenceChangeListener
import unnamed.PurchaseType
import unnamed.SettingsNavigator

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val field = EditText(app).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS }

    /**
     * The nav host must be the activity's primary navigation fragment; otherwise the cast throws.
     */
    private fun host(activity: SettingsActivity) = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment

    /**
     * The fragment managers are read again on each call, so the helper sees whichever fragment
     * navigation has most recently made primary.
     */
    private fun screen(activity: SettingsActivity) =
        (host(activity).childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat).preferenceScreen

    /**
     * Titles come in the preference screen's own order, which the list comparison below depends
     * on.
     */
    private fun titles(activity: SettingsActivity) =
        (0 until screen(activity).preferenceCount).map { screen(activity).getPreference(it).title.toString() }

    /**
     * setup() takes the activity through create, start, resume and visible; a null intent gives a
     * plain launch.
     */
    private fun start(intent: Intent? = null) = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()

    @Test
    fun listsTheGroups() {
        assertEquals(listOf("输入设置", "外观", "候选栏", "按键音", "剪切板", "表情", "词库", "键盘"), titles(start()))
    }

    @Test
    fun aNewKeyboardHeightRatioTakesEffectAtTheKeyboardsNextStart() {
        val before = KeyboardHost().apply { show(field) }.keyboard().height
        val activity = start()
        // The replaced listener list records the value the preference reports; heard stays null if
        // no change fires.
        var heard: Any? = null
        AppPreferences.instance!!.inputSettings.keyboardHeightRatio.listeners.value =
            listOf(OnPreferenceChangeListener { _, value -> heard = value })
        // Index 7 is the last top-level group, 键盘, in the order checked above; the looper must
        // idle before the new fragment's preferences exist.
        screen(activity).getPreference(7).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen(activity).findPreference<DialogSeekBarPreference>("keyboard_height_ratio")!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The test expects a progress of 40 - 20 to be reported as 0.4f after the positive button.
        dialog.window!!.decorView.descendants(visibleOnly = false).filterIsInstance<SeekBar>().first().progress = 40 - 20
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles so the change posted by the dialog reaches the listener before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0.4f, heard)
        // A new host builds the keyboard again, so its height reflects the saved ratio.
        val after = KeyboardHost().apply { show(field) }.keyboard().height
        assertTrue("$before -> $after", after > before)
    }

    @Test
    fun theKeyboardsSettingsPanelOpensAndGoesBack() {
        val host = KeyboardHost().apply { show(field) }
        // Opens the settings panel directly through the switcher rather than through the
        // candidates bar.
        KeyboardSwitcher.instance.switchKeyboard(PurchaseType.SETTING)
        val panel = KeyboardSwitcher.instance.currentContainer as SettingsContainer
        assertEquals(View.VISIBLE, panel.visibility)
        // The first TextView in the panel is expected to be the entry that launches
        // SettingsActivity.
        panel.descendants(visibleOnly = false).filterIsInstance<android.widget.TextView>().first().performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        KeyboardSwitcher.instance.switchKeyboard(PurchaseType.QWERTYABC)
        assertEquals(View.GONE, panel.visibility)
        // Non-empty labels show that a keyboard is back in place after the panel hides.
        assertTrue(host.labels().isNotEmpty())
    }

    @Test
    fun theNavigatorLandsOnTheScreenItNames() {
        // The navigator only starts an activity, so the test launches it from the recorded intent
        // and the destination must come from that intent.
        SettingsNavigator.openHandwritingSettings(app)
        val activity = start(shadowOf(app).nextStartedActivity)
        assertEquals(R.id.handwritingSettingsFragment, host(activity).navController.currentDestination!!.id)
        assertTrue(screen(activity).findPreference<DialogSeekBarPreference>("hand_writing_width") != null)
    }
}
