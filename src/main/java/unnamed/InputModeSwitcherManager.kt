/*
 * Tracks the current input mode as an int whose bit fields are tested by the isXxxMode checks. The
 * mode changes from the editor's input type, from switch key codes, or directly. Each change
 * through setInputMode is saved to the pinyinInputMode preference, switches the Rime schema and
 * may record a mode to return to. onStartInput also records the editor's enter action in
 * pendingState.
 */
package unnamed

import android.text.InputType
import android.view.inputmethod.EditorInfo

class InputModeSwitcherManager {
    companion object {
        private const val TAG = "InputModeSwitcherManager"
    }

    // 方案切换器状态对象
    class SwitcherState {
        var languageMode: Int = 0
        var enterAction: Int = 0
    }

    val pendingState = SwitcherState()
    /**
     * Read once at construction, so AppPreferences.instance must already be set or the !! throws.
     */
    private var currentMode: Int = AppPreferences.instance!!.inputSettings.pinyinInputMode.value
    private var returnMode = 0

    fun getMainMode(): Int {
        // Keeps bits 0xFF00 only. For example, 16417 gives 16384.
        return (currentMode and 0xFF00)
    }

    fun isPhoneMode(): Boolean {
        return (currentMode and 0xF0) == 16
    }

    fun isSymbolMode(): Boolean {
        return (currentMode and 0xFFF0) == 8208
    }

    /**
     * 16416, 16417 and 16418 all have 32 in their 0xF0 bits, so each of them also passes this
     * check.
     */
    fun isEmailMode(): Boolean {
        return (currentMode and 0xF0) == 32
    }

    fun isEnglishMode(): Boolean {
        return (currentMode and 0xFFFF) == 16416
    }

    // 英文方案：长按用第二套候选
    fun isSecondaryMode(): Boolean = isEnglishMode()

    fun isStrokeMode(): Boolean {
        return (currentMode and 0xFFFF) == 16417
    }

    fun isVoiceMode(): Boolean {
        return (currentMode and 0xFFFF) == 16418
    }

    fun isNumberMode(): Boolean {
        return (currentMode and 0xFF00) == 20480
    }

    /**
     * 当开始输入时
     * @param editorInfo 编辑器信息
     */
    fun onStartInput(editorInfo: EditorInfo) {
        var pendingEnterMode = 0
        // Email and password text variations get 16416, and other text editors get the default
        // mode preference. Number, date/time and phone editors get 20480. Any other class gives 0,
        // which leaves the mode unchanged.
        val enterMode = when (editorInfo.inputType and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_TEXT -> {
                when (editorInfo.inputType and InputType.TYPE_MASK_VARIATION) {
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                    InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                    -> 16416
                    else -> AppPreferences.instance!!.inputSettings.defaultInputMethodMode.value
                }
            }
            // Number InputMode
            InputType.TYPE_CLASS_NUMBER,
            InputType.TYPE_CLASS_DATETIME,
            InputType.TYPE_CLASS_PHONE
            -> 20480

            else -> 0
        }
        // IME_FLAG_NO_ENTER_ACTION is inside the mask, so when that flag is set no case matches
        // and enterAction stays 0.
        when (editorInfo.imeOptions and (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            EditorInfo.IME_ACTION_SEARCH -> pendingEnterMode = 1
            EditorInfo.IME_ACTION_DONE -> pendingEnterMode = 4
            EditorInfo.IME_ACTION_NEXT -> pendingEnterMode =
                if ((editorInfo.inputType and InputType.TYPE_MASK_FLAGS) == InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
                    0
                } else 3

            EditorInfo.IME_ACTION_SEND -> pendingEnterMode = 2
        }
        pendingState.enterAction = pendingEnterMode;
        if (enterMode != currentMode && enterMode != 0) {
            setInputMode(enterMode)
        }
    }

    /**
     * 设置输入方案
     * @param mode 输入方案
     */
    fun setInputMode(mode: Int) {
        currentMode = mode
        // 缓存设置
        AppPreferences.instance!!.inputSettings.pinyinInputMode.value = currentMode
        // Because modes 16416 to 16418 pass isEmailMode, they select the english schema and set
        // languageMode to their low four bits, 0 to 2.
        if (isEmailMode()) {
            pendingState.languageMode = mode and 0x000f
            RimeSchemaManager.switchSchema("english", this)
        } else {
            RimeSchemaManager.switchSchema(AppPreferences.instance!!.inputSettings.pinyinModeRime.value, this)
        }
        if (isPhoneMode() || isEmailMode()) {
            returnMode = currentMode
        }
    }

    /**
     * 按功能键切换输入方案
     * @param code 按键码
     */
    fun onSwitchKey(code: Int) {
        var enterKeyMode = 0
        // Code -1 cycles 16416, 16417, 16418 and back. From any other mode it yields 0, and
        // nothing changes.
        if (-1 == code) {
            enterKeyMode = if (16416 == currentMode) {
                16417
            } else if (16417 == currentMode) {
                16418
            } else if (16418 == currentMode) {
                16416
            } else {
                0
            }
        } else if (-2 == code) {
            // Code -2 leaves phone mode for 16416. From any other mode it goes to the default mode
            // preference.
            enterKeyMode = if (!isPhoneMode()) {
                AppPreferences.instance!!.inputSettings.defaultInputMethodMode.value
            } else {
                16416
            }
        } else if (-5 == code) {
            enterKeyMode = 20480
        } else if (-6 == code) {
            enterKeyMode = returnMode
            if (enterKeyMode == 0) enterKeyMode = AppPreferences.instance!!.inputSettings.defaultInputMethodMode.value
        }
        // The keyboard is switched only when the mode actually changes.
        if (enterKeyMode != currentMode && enterKeyMode != 0) {
            setInputMode(enterKeyMode)
            KeyboardSwitcher.instance.switchKeyboardForInputType(getMainMode())
        }
    }
}
