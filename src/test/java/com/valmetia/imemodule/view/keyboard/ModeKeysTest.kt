/*
 * Robolectric tests for the keys that switch keyboards and letter case. 123 opens NumberContainer
 * and 返回 returns to T9TextContainer, and a phone field opens the number keyboard directly. The 符
 * panel commits a tapped symbol and lists it first among recent ones, even for a new host. The abc
 * key cycles the case. Keys are tapped by label through KeyboardHost, and host.layout() follows
 * each switch so the new container's keys have bounds before they are tapped.
 */
package com.valmetia.imemodule.view.keyboard

import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.descendants
import com.valmetia.imemodule.KeyboardHost
import com.valmetia.imemodule.view.keyboard.container.NumberContainer
import com.valmetia.imemodule.view.keyboard.container.SymbolContainer
import com.valmetia.imemodule.view.keyboard.container.T9TextContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.KeyboardSwitcher

@RunWith(RobolectricTestRunner::class)
class ModeKeysTest {
    private val host = KeyboardHost()

    private fun editor(inputType: Int) = EditText(ApplicationProvider.getApplicationContext()).apply {
        this.inputType = inputType
    }

    /**
     * JUnit builds a new instance for each test, so each test gets its own empty field.
     */
    private val textField = editor(InputType.TYPE_CLASS_TEXT)

    @Test
    fun numberKeyShowsTheNumberKeyboard() {
        host.show(textField)
        host.tap("123")
        assertTrue(KeyboardSwitcher.instance.currentContainer is NumberContainer)
        host.layout()
        host.tap("1", "2")
        assertEquals("12", textField.text.toString())
    }

    @Test
    fun backKeyReturnsToThePreviousKeyboard() {
        host.show(textField)
        host.tap("123")
        host.layout()
        host.tap("返回")
        assertTrue(KeyboardSwitcher.instance.currentContainer is T9TextContainer)
    }

    @Test
    fun phoneFieldOpensTheNumberKeyboard() {
        host.show(editor(InputType.TYPE_CLASS_PHONE))
        assertTrue(KeyboardSwitcher.instance.currentContainer is NumberContainer)
    }

    @Test
    fun tappedSymbolIsCommittedAndListedFirstAmongRecentOnes() {
        host.show(textField)
        host.tap("符")
        // Switches the symbol panel to its 数学 category before ÷ is tapped.
        symbolTexts().first { it.text == "数学" }.performClick()
        symbolTexts().first { it.text == "÷" }.performClick()
        assertEquals("÷", textField.text.toString())
        // “常用”在符号面板打开时列出：分类标签之后第一个符号；同一次输入里再打开也是
        symbolTexts().first { it.text == "返回" }.performClick()
        host.layout()
        // Reopening the panel within the same input should already list ÷ as recent.
        host.tap("符")
        assertEquals("÷", recentFirst(host))

        // A new KeyboardHost on the same field checks that the recent list outlasts the host that
        // recorded it.
        val again = KeyboardHost()
        again.show(textField)
        again.tap("符")
        assertEquals("÷", recentFirst(again))
    }

    private fun recentFirst(shown: KeyboardHost): CharSequence {
        val texts = symbolTexts(shown)
        // Recent symbols start right after the 返回 label, so the entry after it is the newest; if
        // 返回 is missing, indexOfFirst gives -1 and this reads index 0.
        return texts[texts.indexOfFirst { it.text == "返回" } + 1].text
    }

    @Test
    fun theAbcKeyCapitalisesOneLetterAsAbcAndEveryLetterAsABC() {
        val email = editor(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        host.show(email)
        // Trace: abc turns on Abc, so q gives Q and the next q gives q. abc then Abc gives ABC, so
        // q and w give Q and W. ABC turns it off, so q gives q, which yields QqQWq.
        host.tap("abc", "q", "q", "abc", "Abc", "q", "w", "ABC", "q")
        assertEquals("QqQWq", email.text.toString())
    }

    private fun symbolTexts(shown: KeyboardHost = host): List<TextView> {
        // Guards that the symbol panel is current before its views are read.
        assertTrue(KeyboardSwitcher.instance.currentContainer is SymbolContainer)
        shown.layout()
        // visibleOnly false keeps views that the default search would skip as not visible.
        return KeyboardSwitcher.instance.currentContainer!!.descendants(visibleOnly = false).filterIsInstance<TextView>()
    }
}
