/*
 * Robolectric tests of the keyboard-theme picker reached through the settings screens. openThemes
 * clicks through to the theme preference and returns the RecyclerView of the latest dialog, and
 * item finds the row for a given theme after the main looper has run. One test picks a preset and
 * reads a drawn key's pixel. The other adds a theme from an image through the picker and cropper
 * results, applies it, checks what is stored and read back, and deletes it with a long press.
 */
package com.valmetia.imemodule.view.preference

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.canhub.cropper.CropImage
import com.talvodex.aikeyboard.descendants
import com.valmetia.imemodule.KeyboardHost
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.data.theme.ThemePresets
import com.valmetia.imemodule.ui.activity.SettingsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import unnamed.DictionaryStore
import unnamed.ThemeListAdapter

@RunWith(RobolectricTestRunner::class)
class ThemeSelectPreferenceTest {
    /**
     * A plain text field that each KeyboardHost in these tests is shown on.
     */
    private val field = EditText(ApplicationProvider.getApplicationContext()).apply { inputType = InputType.TYPE_CLASS_TEXT }
    /**
     * JUnit makes a new instance for each test, so each test starts on a freshly set-up settings
     * activity.
     */
    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Runs the tasks queued on the main looper, so clicks, navigation and dialog setup posted
     * there take effect before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Settings › 外观 › 键盘主题: the theme screen's list
    private fun openThemes(): RecyclerView {
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        fun screen() = (host.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat).preferenceScreen
        // screen() is looked up again after each click because navigation changes the primary
        // fragment. Index 1 ties the test to the top screen's preference order.
        screen().getPreference(1).performClick()
        idle()
        screen().findPreference<ThemeSelectPreference>(ThemeManager.KEY_ACTIVE_THEME)!!.performClick()
        idle()
        // Searches all descendants of the latest dialog's window, visible or not, and takes the
        // first RecyclerView.
        return ShadowDialog.getLatestDialog().window!!.decorView.descendants(visibleOnly = false).filterIsInstance<RecyclerView>().first()
    }

    private fun item(list: RecyclerView, theme: Theme): View {
        idle()
        // Idling first lets the list lay out, because findViewHolderForAdapterPosition only finds
        // rows that are laid out. The !! fails the test if the theme's row is not shown.
        return list.findViewHolderForAdapterPosition((list.adapter as ThemeListAdapter).indexOfTheme(theme))!!.itemView
    }

    /**
     * Writes an 8x4 PNG under the given name in the activity's cache folder and returns its file
     * Uri, used as the picked photo and the crop output.
     */
    private fun image(name: String) = Uri.fromFile(File(activity.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    /**
     * Native graphics mode makes Robolectric really paint into the bitmap, so the pixel read below
     * has a drawn colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun applyingAnotherThemeRepaintsTheKeysInItsColours() {
        // The keyboard is shown before the theme changes, so the check covers a keyboard that was
        // already on screen.
        val keyboard = KeyboardHost().apply { show(field) }.keyboard()
        item(openThemes(), ThemePresets.dark).performClick()
        val bitmap = Bitmap.createBitmap(keyboard.width, keyboard.height, Bitmap.Config.ARGB_8888)
        keyboard.draw(Canvas(bitmap))
        val grid = keyboard.mSoftKeyboard!!
        val key = grid.getRows().flatten().first()
        // Scales the first key's left edge from grid units to view pixels and steps 6 px inside
        // it. For example, left 0 on a grid as wide as the view gives x = 6.
        val x = key.left * keyboard.width / grid.getWidth() + 6
        // Takes the key's vertical middle in grid units before scaling. For example, top 10 and
        // bottom 50 give 30.
        val y = (key.top + key.bottom) / 2 * keyboard.height / grid.getHeight()
        val dark = ThemePresets.dark
        // Either of the dark theme's key colours is accepted, since the first key may be an accent
        // key.
        assertTrue(bitmap.getPixel(x, y) in listOf(dark.keyBackgroundColor, dark.accentKeyBackgroundColor))
    }

    @Test
    fun aCustomThemeFromAnImageIsListedAppliedKeptAndDeletedByALongPress() {
        val list = openThemes()
        val views = ArrayList<View>()
        // Finds the add entry by its text; single() fails if that text appears on no view or on
        // several.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(views, activity.getString(R.string.ime_theme_add), View.FIND_VIEWS_WITH_TEXT)
        views.single().performClick()
        val shadow = shadowOf(activity)
        // Answers the picker started by the click with the 8x4 image's Uri. Reading
        // nextStartedActivityForResult consumes that start, so the next read gets the cropper.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image("photo.png")))
        // The crop rectangle 0,0,8,2 is the top half of the 8x4 image, and the assertion below
        // expects it to be kept.
        val crop = CropImage.ActivityResult(null, image("cropped.png"), null, floatArrayOf(), Rect(0, 0, 8, 2), 0, Rect(0, 0, 8, 4), 1)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, crop))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs whatever the confirmation posted before the custom theme list is read.
        idle()
        val custom = ThemeManager.customThemes.single()
        // Only the two paths come from the stored theme; the 70 and the crop rectangle must match
        // exactly.
        assertEquals(Theme.Custom.CustomBackground(custom.background.croppedFilePath, custom.background.srcFilePath, 70, Rect(0, 0, 8, 2)), custom.background)
        item(list, custom).performClick()
        assertEquals(custom, ThemeManager.activeTheme)
        // A restart reads it back (the default brightness is not written) and the keyboard shows it
        assertFalse("brightness" in File(ThemeManager.customThemeDir, "${custom.key}.json").readText())
        // Clears DictionaryStore's static instance field by reflection, so the next KeyboardHost
        // starts without the existing instance.
        DictionaryStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertEquals(custom, KeyboardHost().apply { show(field) }.keyboard().mActiveTheme)
        // performLongClick returns true only when a listener handled the long press.
        assertTrue(item(list, custom).performLongClick())
        assertTrue(ThemeManager.customThemes.isEmpty())
        // Deleting the active custom theme leaves the standard preset active.
        assertEquals(ThemePresets.standard, ThemeManager.activeTheme)
        // After the deletion, the list holds only the presets.
        assertEquals(ThemePresets.all.size, list.adapter!!.itemCount)
    }
}
