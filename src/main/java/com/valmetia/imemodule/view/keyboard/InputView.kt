package com.valmetia.imemodule.view.keyboard

import android.content.Context
import android.inputmethodservice.InputMethodService
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import com.valmetia.imemodule.view.keyboard.container.InputBaseContainer
import unnamed.InputModeSwitcherManager
import unnamed.KeyboardSwitcher
import unnamed.PopupItem

/**
 * 输入视图：把按键与文字送到编辑框（经由输入法服务的输入连接），持有输入方案切换器
 */
class InputView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var service: InputMethodService? = null
    val mInputModeSwitcher by lazy { InputModeSwitcherManager() }

    // 大写：只作用于下一个字母
    var shifted = false
        private set
    private var panelMode = 0

    /**
     * 重建键盘区：移走旧的键盘容器，之后由 KeyboardSwitcher 重新创建
     */
    fun initView(context: Context) {
        val parent = KeyboardSwitcher.instance.mKeyboardRootView
        (0 until parent.childCount).map { parent.getChildAt(it) }.filterIsInstance<BaseContainer>()
            .forEach { parent.removeView(it) }
        parent.visibleContainer = null
        shifted = false
    }

    /**
     * 切换键盘后刷新输入状态：取消大写并重画当前键盘
     */
    fun refreshInputState() {
        shifted = false
        (KeyboardSwitcher.instance.currentContainer as? InputBaseContainer)?.textKeyboard?.invalidateKeys()
    }

    // 0 普通键盘，1 AI 面板，2 购买面板
    fun setPanelMode(mode: Int) {
        panelMode = mode
    }

    fun commitText(text: String) {
        service?.currentInputConnection?.commitText(text, 1)
    }

    fun handleKey(key: PopupItem) {
        val service = service ?: return
        val ic = service.currentInputConnection ?: return
        val code = key.getCode()
        when {
            code < 0 -> mInputModeSwitcher.onSwitchKey(code)
            code == KeyEvent.KEYCODE_SHIFT_LEFT -> shifted = !shifted
            code in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z -> {
                ic.commitText(if (shifted) key.label.uppercase() else key.label, 1)
                shifted = false
            }
            code == KeyEvent.KEYCODE_SPACE -> ic.commitText(" ", 1)
            code == KeyEvent.KEYCODE_DEL ->
                if (ic.getSelectedText(0).isNullOrEmpty()) ic.deleteSurroundingText(1, 0) else ic.commitText("", 1)
            // 编辑框有动作（搜索、发送、下一项、完成）时执行动作，否则换行
            code == KeyEvent.KEYCODE_ENTER ->
                if (mInputModeSwitcher.pendingState.enterAction != 0) {
                    ic.performEditorAction(service.currentInputEditorInfo.imeOptions and EditorInfo.IME_MASK_ACTION)
                } else {
                    ic.commitText("\n", 1)
                }
            else -> service.sendDownUpKeyEvents(code)
        }
    }
}
