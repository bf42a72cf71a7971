package com.valmetia.imemodule.service

import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.inputmethod.EditorInfo
import com.valmetia.imemodule.R
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.InputViewParent
import unnamed.DictionaryStore
import unnamed.KeyboardSizeConfig
import unnamed.KeyboardSwitcher

/**
 * 输入法服务：启动键盘的数据与设置，创建输入视图交给 KeyboardSwitcher，每次开始输入时按编辑框选键盘
 */
class ImeService : InputMethodService() {
    private lateinit var inputView: InputView

    override fun onCreate() {
        super.onCreate()
        DictionaryStore.init(this)
        KeyboardSizeConfig.instance = KeyboardSizeConfig()
    }

    override fun onCreateInputView(): View {
        val root = layoutInflater.inflate(R.layout.sdk_skb_container, null) as InputViewParent
        inputView = root.findViewById(R.id.input_view)
        inputView.service = this
        val switcher = KeyboardSwitcher.instance
        switcher.mKeyboardRootView = root
        switcher.mInputView = inputView
        switcher.resetInputView()
        return root
    }

    override fun onStartInputView(editorInfo: EditorInfo, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
        val modeSwitcher = inputView.mInputModeSwitcher
        modeSwitcher.onStartInput(editorInfo)
        KeyboardSwitcher.instance.switchKeyboardForInputType(modeSwitcher.getMainMode())
    }
}
