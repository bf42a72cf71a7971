/*
 * Turns key presses from the keyboards, and choices from the candidates bar, into edits on the
 * service's current input connection. While a pinyin keyboard is showing, handleKey first offers
 * letters, T9 digits, delete, space and enter to the Rime decoder. Only keys the decoder leaves
 * fall through to shift, mode switching or direct commits. initView gives the same decoder to the
 * candidates bar; until it runs, candidatesBar is null and bar refreshes are skipped. Panel
 * requests from the bar switch KeyboardSwitcher to the matching container, and leaving a panel
 * calls showMainKeyboard.
 */
package com.valmetia.imemodule.view.keyboard

import android.content.Context
import android.inputmethodservice.InputMethodService
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.CandidatesBar
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import com.valmetia.imemodule.view.keyboard.container.CandidatesContainer
import com.valmetia.imemodule.view.keyboard.container.InputBaseContainer
import com.valmetia.imemodule.view.keyboard.container.QwertyContainer
import com.valmetia.imemodule.view.keyboard.container.T9TextContainer
import unnamed.ActionService
import unnamed.AiAnswerManager
import unnamed.CandidatesListener
import unnamed.InputModeSwitcherManager
import unnamed.KeyboardSwitcher
import unnamed.KeyboardKey
import unnamed.PurchaseType
import unnamed.RimeInputController
import unnamed.RimeSettings

/**
 * 输入视图：把按键与文字送到编辑框（经由输入法服务的输入连接），持有输入方案切换器；
 * 拼音键盘的按键送入 Rime，候选栏显示候选并把操作交回这里
 */
class InputView(context: Context, attrs: AttributeSet?) : View(context, attrs), CandidatesListener, ActionService {
    /**
     * Set by the input method service; while it is null, every key is ignored and nothing is
     * committed.
     */
    var service: InputMethodService? = null
    val mInputModeSwitcher by lazy { InputModeSwitcherManager() }
    val mDecInfo = RimeInputController()
    private var candidatesBar: CandidatesBar? = null

    // 大写：只作用于下一个字母
    var shifted = false
        private set

    // 字母大写：⇧，或 abc|Abc|ABC 键显示 Abc（16417）、ABC（16418）时
    val upperCase: Boolean
        get() = shifted || mInputModeSwitcher.isStrokeMode() || mInputModeSwitcher.isVoiceMode()
    private var panelMode = 0

    /**
     * 重建键盘区：移走旧的键盘容器，之后由 KeyboardSwitcher 重新创建
     */
    fun initView(context: Context) {
        // Only keyboard containers are removed; other children, such as the candidates bar, stay.
        val parent = KeyboardSwitcher.instance.mKeyboardRootView
        (0 until parent.childCount).map { parent.getChildAt(it) }.filterIsInstance<BaseContainer>()
            .forEach { parent.removeView(it) }
        parent.visibleContainer = null
        shifted = false
        // 候选栏：先给它解码状态与回调，再建候选行与菜单行
        mDecInfo.reset()
        val bar = parent.findViewById<CandidatesBar>(R.id.candidates_bar)
        bar.mDecInfo = mDecInfo
        bar.mCvListener = this
        bar.initCandidateView()
        bar.initMenuView()
        bar.updateTheme(ThemeManager.activeTheme.keyTextColor)
        candidatesBar = bar
    }

    /**
     * 切换键盘后刷新输入状态：取消大写并重画当前键盘
     */
    fun refreshInputState() {
        // Only text keyboards are repainted; other panels just get a bar refresh.
        shifted = false
        (KeyboardSwitcher.instance.currentContainer as? InputBaseContainer)?.textKeyboard?.invalidateKeys()
        candidatesBar?.refreshBarState()
    }

    // 0 普通键盘，1 AI 面板，2 购买面板
    fun setPanelMode(mode: Int) {
        panelMode = mode
    }

    override fun commitText(text: String) {
        // A newCursorPosition of 1 places the cursor right after the committed text.
        service?.currentInputConnection?.commitText(text, 1)
    }

    /**
     * 把编辑框里的文字交给语气润色
     */
    fun refreshAnswers() {
        val text = service?.currentInputConnection?.getExtractedText(ExtractedTextRequest(), 0)?.text
        // With no connection or no extractable text, an empty string is sent.
        AiAnswerManager.instance.refresh(text?.toString() ?: "")
    }

    /**
     * 选用的润色版本替换它润色的文字（送去润色的是编辑框里的全部文字）
     */
    fun commitPolished(text: String) {
        val ic = service?.currentInputConnection ?: return
        // Selecting from startOffset to startOffset plus the text length covers the whole
        // extracted text, so the commit replaces it. If extraction returns null, the text is
        // inserted at the cursor instead.
        ic.getExtractedText(ExtractedTextRequest(), 0)?.let { ic.setSelection(it.startOffset, it.startOffset + it.text.length) }
        ic.commitText(text, 1)
    }

    fun handleKey(key: KeyboardKey) {
        val service = service ?: return
        val ic = service.currentInputConnection ?: return
        val code = key.getCode()
        // If the decoder takes the key, the bar is refreshed and handling stops. Otherwise the key
        // falls through, so space with no candidates types a space, and enter with an empty
        // composition takes the normal enter path.
        if (isPinyinKeyboard() && handlePinyinKey(code)) {
            candidatesBar?.refreshBarState()
            return
        }
        when {
            // Code -3 is checked before the general negative case, which goes to the mode
            // switcher; unmatched codes are sent as key events at the end.
            code == -3 -> KeyboardSwitcher.instance.switchKeyboard(PurchaseType.SYMBOL)
            code < 0 -> mInputModeSwitcher.onSwitchKey(code)
            // Shift toggles, so a second press cancels the pending capital.
            code == KeyEvent.KEYCODE_SHIFT_LEFT -> shifted = !shifted
            code in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z -> {
                ic.commitText(if (upperCase) key.label.uppercase() else key.label, 1)
                shifted = false
                // Abc 与 ⇧ 一样只大写下一个字母，之后键回到 abc
                if (mInputModeSwitcher.isStrokeMode()) {
                    // Sets input mode 16416 after the letter is committed.
                    mInputModeSwitcher.setInputMode(16416)
                    showMainKeyboard()
                }
            }
            // 数字与标点键直接上屏按键上的字
            code in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 || code in intArrayOf(KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_AT) -> ic.commitText(key.label, 1)
            code == KeyEvent.KEYCODE_SPACE -> ic.commitText(" ", 1)
            code == KeyEvent.KEYCODE_DEL ->
                if (ic.getSelectedText(0).isNullOrEmpty()) ic.deleteSurroundingText(1, 0) else ic.commitText("", 1)
            // 编辑框有动作（搜索、发送、下一项、完成）时执行动作，否则换行
            code == KeyEvent.KEYCODE_ENTER ->
                if (mInputModeSwitcher.pendingState.enterAction != 0) {
                    // Masking imeOptions with IME_MASK_ACTION leaves only the editor's action id.
                    ic.performEditorAction(service.currentInputEditorInfo.imeOptions and EditorInfo.IME_MASK_ACTION)
                } else {
                    ic.commitText("\n", 1)
                }
            else -> service.sendDownUpKeyEvents(code)
        }
    }

    // 全键盘拼音（4096）与九宫格
    private fun isPinyinKeyboard(): Boolean {
        val container = KeyboardSwitcher.instance.currentContainer
        // A Qwerty container counts only in mode 4096; in other Qwerty modes, letters are
        // committed directly.
        return container is T9TextContainer || (container is QwertyContainer && container.mode == 4096)
    }

    /**
     * 字母与九宫格数字送入 Rime；有拼音时退格删拼音，空格上屏第一个候选，换行上屏拼音字母
     */
    private fun handlePinyinKey(code: Int): Boolean = when {
        // KEYCODE_A is 29, so code 31 (KEYCODE_C) gives 'a' + 2 = 'c'; the decoder's Boolean
        // result decides whether the key was consumed.
        code in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z -> mDecInfo.processKey('a' + (code - KeyEvent.KEYCODE_A))
        // Only 2 to 9 go to the decoder: KEYCODE_5 is 12 and KEYCODE_0 is 7, which gives '5'. Keys
        // 0 and 1 fall through and are committed as plain digits.
        code in KeyEvent.KEYCODE_2..KeyEvent.KEYCODE_9 -> mDecInfo.processKey('0' + (code - KeyEvent.KEYCODE_0))
        code == KeyEvent.KEYCODE_DEL -> mDecInfo.deleteKey()
        code == KeyEvent.KEYCODE_SPACE && !mDecInfo.isCandidateListEmpty -> {
            commitText(mDecInfo.selectCandidate(0)!!)
            true
        }
        code == KeyEvent.KEYCODE_ENTER && mDecInfo.composition.isNotEmpty() -> {
            // The raw composition is committed and the decoder is reset, so no pinyin is left
            // pending.
            commitText(mDecInfo.composition)
            mDecInfo.reset()
            true
        }
        else -> false
    }

    private fun showMainKeyboard() {
        // Switches to the keyboard for the main input mode that the switcher reports.
        KeyboardSwitcher.instance.switchKeyboardForInputType(mInputModeSwitcher.getMainMode())
    }

    override fun onCandidateSelected(position: Int) {
        // A position that yields no text from the decoder commits nothing and leaves the current
        // panel showing.
        val text = mDecInfo.selectCandidate(position) ?: return
        commitText(text)
        showMainKeyboard()
    }

    // level 0 展开全部候选，其他收起回到键盘
    override fun onArrowLevelChanged(level: Int, lastVisible: Int) {
        if (level == 0) {
            // Switching first makes the candidates container current; the cast then finds it and
            // refreshes its list.
            KeyboardSwitcher.instance.switchKeyboard(PurchaseType.CANDIDATE)
            (KeyboardSwitcher.instance.currentContainer as? CandidatesContainer)?.showCandidates()
        } else {
            showMainKeyboard()
        }
    }

    override fun onCollapseRequested() {
        // Rime's key stack is emptied before the main keyboard returns.
        RimeSettings.keyStack.items.clear()
        showMainKeyboard()
    }

    override fun onAiRequested() = KeyboardSwitcher.instance.switchKeyboard(PurchaseType.AI)

    override fun onKeyboardRequested() = showMainKeyboard()

    // 打开润色面板即把编辑框里的文字送去润色
    override fun onToneRequested() {
        // The tone panel is shown first, then the whole editor text is sent for polishing.
        KeyboardSwitcher.instance.switchKeyboard(PurchaseType.TONE)
        refreshAnswers()
    }

    override fun onSettingsRequested() = KeyboardSwitcher.instance.switchKeyboard(PurchaseType.SETTING)

    override fun onClipboardCloseRequested() = showMainKeyboard()

    override fun onClipboardOpenRequested() = KeyboardSwitcher.instance.switchKeyboard(PurchaseType.CLIPBOARD)

    override fun onBackRequested() = showMainKeyboard()
}
