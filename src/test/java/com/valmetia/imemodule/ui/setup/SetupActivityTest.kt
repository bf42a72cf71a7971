/*
 * Checks that SetupActivity.needsSetup stays true while ImeService is only in the enabled input
 * method list. It should become false only once Settings.Secure's default input method names
 * ImeService. Robolectric's shadow InputMethodManager supplies the enabled list.
 */
package com.valmetia.imemodule.ui.setup

import android.content.ComponentName
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.test.core.app.ApplicationProvider
import com.valmetia.imemodule.service.ImeService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetupActivityTest {
    @Test
    fun needsSetupUntilTheKeyboardIsEnabledAndChosen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(SetupActivity.needsSetup())
        val id = ComponentName(app, ImeService::class.java)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(id.packageName, id.className, "keyboard", null))
        )
        assertTrue(SetupActivity.needsSetup())
        // The default input method is stored as a flattened component name, written here in its
        // short form.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, id.flattenToShortString())
        assertFalse(SetupActivity.needsSetup())
    }
}
