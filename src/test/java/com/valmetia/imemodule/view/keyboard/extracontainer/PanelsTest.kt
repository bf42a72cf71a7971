/*
 * Robolectric tests for the AI-related panels opened through KeyboardSwitcher. Choosing a mode in
 * CHANGE_AI_MODE updates the saved modeId and the TONE panel's label, and panels of a replaced
 * input view stop following currentMode. The tone icon in the candidates bar offers rewritten
 * versions of the typed text. The weekly card in PURCHASE_WITH_PRICE starts PurchaseActivity with
 * the weekly product id. The keyboard is shown lazily on first use of host. open() forces that,
 * switches, then lays the panel out at a fixed 1080 by 800 so its lists bind rows before they are
 * read.
 */
package com.valmetia.imemodule.view.keyboard.extracontainer

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.descendants
import com.talvodex.aikeyboard.idleUntil
import com.talvodex.common.extensions.PurchaseManager
import com.talvodex.common.extensions.model.AIModeItem
import com.talvodex.common.extensions.network.TestBackend
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.modeId
import com.valmetia.imemodule.KeyboardHost
import com.valmetia.imemodule.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AiModeRepository
import unnamed.KeyboardSwitcher
import unnamed.PurchaseType

@RunWith(RobolectricTestRunner::class)
class PanelsTest {
    private val editor = EditText(ApplicationProvider.getApplicationContext()).apply { inputType = InputType.TYPE_CLASS_TEXT }

    @Before
    fun start() {
        // Read only for the effect of the access; the value is discarded.
        TestBackend.backend
    }

    /**
     * Lazy, so the keyboard is shown during the test, after start() has run, rather than while the
     * instance is constructed.
     */
    private val host by lazy { KeyboardHost().also { it.show(editor) } }

    private fun open(type: PurchaseType): View {
        // Touching host forces the lazy keyboard to be shown before the switch.
        host
        KeyboardSwitcher.instance.switchKeyboard(type)
        val panel = KeyboardSwitcher.instance.currentContainer!!
        // An exact measure and layout lets the RecyclerView create the view holders that
        // findViewHolderForAdapterPosition returns.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        panel.layout(0, 0, 1080, 800)
        return panel
    }

    @Test
    fun choosingAModeMakesItCurrent() {
        AiModeRepository.loadSceneConfig()
        // Waits for at least two modes, so that a mode other than the current one can be picked.
        idleUntil { AiModeRepository.modeList.value!!.size > 1 }
        val modes = AiModeRepository.modeList.value!!
        // Picks the first free mode that is not current; if there is none, indexOfFirst gives -1
        // and the holder lookup below fails.
        val pick = modes.indexOfFirst { it.is_vip == 0 && it != AiModeRepository.currentMode.value }
        val list = open(PurchaseType.CHANGE_AI_MODE).findViewById<RecyclerView>(R.id.rv_mode)
        list.findViewHolderForAdapterPosition(pick)!!.itemView.performClick()
        // The choice is saved later, so the test waits until modeId matches.
        idleUntil { BaseSharedPreference.modeId == modes[pick].id }
        // Reopening TONE must show the chosen mode's translated name.
        val label = open(PurchaseType.TONE).findViewById<TextView>(R.id.tv_change_mode).text
        assertTrue(label.contains(modes[pick].getTranslationName()))
    }

    @Test
    fun panelsOfAReplacedInputViewNoLongerFollowTheMode() {
        val label = open(PurchaseType.TONE).findViewById<TextView>(R.id.tv_change_mode)
        val modes = open(PurchaseType.CHANGE_AI_MODE).findViewById<RecyclerView>(R.id.rv_mode).adapter!!
        var changes = 0
        // Counts full data-set change notifications on the old panel's adapter.
        modes.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { changes++ } })
        val shown = label.text
        // The service builds its input view again, as on a configuration change
        host.service.setInputView(host.service.onCreateInputView())
        // A new current mode after the replacement, which neither old panel may show.
        AiModeRepository.currentMode.value = AIModeItem(99, "新模式", "New mode", "", 0)
        assertEquals(shown, label.text)
        assertEquals(0, changes)
    }

    @Test
    fun theToneIconPolishesTheTypedTextAndATappedVersionReplacesIt() {
        host
        editor.setText("see you soon")
        // A layout pass lets the bar show its icons for the typed text.
        host.layout()
        val bar = KeyboardSwitcher.instance.mKeyboardRootView.findViewById<View>(R.id.candidates_bar)
        // The tone icon is told apart by the drawable resource it was created from.
        bar.descendants().filterIsInstance<ImageView>().first { shadowOf(it.drawable).createdFromResId == R.drawable.icon_menu_tone }.performClick()
        val answers = KeyboardSwitcher.instance.currentContainer!!.findViewById<LinearLayout>(R.id.ll_answers)
        // Waits until three versions are listed; the third is the one checked.
        idleUntil { answers.childCount == 3 }
        assertEquals("see you soon～", answers.getChildAt(2).findViewById<TextView>(R.id.tv_content).text.toString())
        answers.getChildAt(2).performClick()
        assertEquals("see you soon～", editor.text.toString())
    }

    @Test
    fun unlockAfterTheWeeklyCardBuysTheWeeklyProduct() {
        val panel = open(PurchaseType.PURCHASE_WITH_PRICE)
        panel.findViewById<View>(R.id.purchase_weekly).performClick()
        panel.findViewById<View>(R.id.tv_unlock).performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals("com.talvodex.aikeyboard.activity.purchase.PurchaseActivity", started.component!!.className)
        // The product id travels as an int extra under KEY_ID; -1 means it is absent.
        assertEquals(PurchaseManager.getWeekly().productId, started.getIntExtra("KEY_ID", -1))
    }
}
