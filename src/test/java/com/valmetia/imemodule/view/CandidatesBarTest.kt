/*
 * Robolectric tests for the candidates bar above the keyboard. Typed keys should list candidate
 * characters and the pinyin, and a tapped candidate is committed to the editor. The bar's single
 * arrow switches between the expanded CandidatesContainer and T9TextContainer. With nothing typed,
 * a menu shows whose AI tab follows BaseSharedPreference.showAIFeature. show() records the host
 * and its root view, and the helpers need both, so show must run before shown or texts.
 */
package com.valmetia.imemodule.view

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.descendants
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.showAIFeature
import com.valmetia.imemodule.KeyboardHost
import com.valmetia.imemodule.R
import com.valmetia.imemodule.view.keyboard.container.CandidatesContainer
import com.valmetia.imemodule.view.keyboard.container.T9TextContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppPreferences
import unnamed.KeyboardSwitcher

@RunWith(RobolectricTestRunner::class)
class CandidatesBarTest {
    private val editor = EditText(ApplicationProvider.getApplicationContext()).apply { inputType = InputType.TYPE_CLASS_TEXT }
    private lateinit var root: View
    private lateinit var host: KeyboardHost

    /**
     * Sets both lateinit fields; reading root or host before this throws
     * UninitializedPropertyAccessException.
     */
    private fun show(host: KeyboardHost = KeyboardHost()) = host.also { this.host = it; root = it.show(editor) }

    // The visible views of a type under a view, after laying the keyboard out again
    private inline fun <reified T : View> shown(view: View = root.findViewById(R.id.candidates_bar)): List<T> {
        host.layout()
        return view.descendants().filterIsInstance<T>()
    }

    /**
     * The texts of the visible TextViews, in tree order, for containment checks.
     */
    private fun texts(view: View = root.findViewById(R.id.candidates_bar)) = shown<TextView>(view).map { it.text.toString() }

    @Test
    fun pinyinOnQwertyShowsCandidatesAndTappingOneCommitsIt() {
        val host = KeyboardHost()
        // The value is written before show so the keyboard that show builds reads it.
        AppPreferences.instance!!.inputSettings.defaultInputMethodMode.value = 4096
        show(host).tap("n", "i")
        assertTrue(texts().containsAll(listOf("你", "ni")))
        shown<TextView>().first { it.text == "你" }.performClick()
        assertEquals("你", editor.text.toString())
        // Once 你 is committed the pending candidates are cleared, so it is no longer listed.
        assertFalse("你" in texts())
    }

    @Test
    fun t9KeysGiveCandidatesForNi() {
        show().tap("MNO", "GHI")
        assertTrue(texts().containsAll(listOf("你", "ni")))
    }

    @Test
    fun theArrowOpensAndClosesTheExpandedCandidates() {
        show().tap("MNO", "GHI")
        // single() also asserts that the bar shows exactly one ImageView while candidates are
        // listed.
        shown<ImageView>().single().performClick()
        val expanded = KeyboardSwitcher.instance.currentContainer
        assertTrue(expanded is CandidatesContainer)
        // texts searches the expanded container here instead of the bar.
        assertTrue("你" in texts(expanded!!))
        // A second tap on the arrow returns to T9TextContainer.
        shown<ImageView>().single().performClick()
        assertTrue(KeyboardSwitcher.instance.currentContainer is T9TextContainer)
    }

    @Test
    fun withNothingTypedTheMenuShowsTheAiTabOnlyWhenTheFeatureIsOn() {
        show()
        assertTrue(texts().containsAll(listOf("AI", "键盘")))
        // Showing again builds a new host, so the menu is created with the flag turned off.
        BaseSharedPreference.showAIFeature = false
        show()
        assertFalse("AI" in texts())
        // Only two icons remain once the AI tab is gone.
        assertEquals(2, shown<ImageView>().size) // settings and clipboard
    }
}
