/*
 * Shows the input method through KeyboardHost on plain EditText fields, then checks the chosen
 * keyboard, its laid-out keys, and what taps send to the editor.
 */
package com.valmetia.imemodule.service

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.valmetia.imemodule.KeyboardHost
import com.valmetia.imemodule.view.keyboard.container.QwertyContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppPreferences
import unnamed.KeyboardSwitcher

@RunWith(RobolectricTestRunner::class)
class ImeServiceTest {
    /**
     * Each test instance creates its own service through KeyboardHost.
     */
    private val host = KeyboardHost()

    private fun editor(inputType: Int) = EditText(ApplicationProvider.getApplicationContext()).apply {
        this.inputType = inputType
    }

    private val emailField = editor(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

    @Test
    fun showsTheQwertyKeyboardForAnEmailField() {
        host.show(emailField)
        assertTrue(KeyboardSwitcher.instance.currentContainer is QwertyContainer)
        assertTrue(host.keyboard().height > 0)
        // The first ten labels across the rows must be the QWERTY top row.
        assertEquals("qwertyuiop", host.labels().take(10).joinToString(""))
    }

    @Test
    fun typedKeysReachTheEditor() {
        host.show(emailField)
        // Trace: h and i type "hi", space adds " ", ⌫ deletes it, ⇧ shifts the next key, and a
        // becomes A, giving "hiA".
        host.tap("h", "i", "space", "⌫", "⇧", "a")
        assertEquals("hiA", emailField.text.toString())
    }

    @Test
    fun enterOnASearchFieldSendsTheSearchAction() {
        // English as the default keyboard, so a plain text field gets the QWERTY keyboard
        AppPreferences.instance!!.inputSettings.defaultInputMethodMode.value = 16416
        val search = editor(InputType.TYPE_CLASS_TEXT).apply { imeOptions = EditorInfo.IME_ACTION_SEARCH }
        var action = -1
        // The listener records the action id and returns true.
        search.setOnEditorActionListener { _, id, _ -> action = id; true }
        host.show(search)
        host.tap("搜索")
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action)
        // The search key must only send the action; it does not type into the field.
        assertEquals("", search.text.toString())
    }
}
