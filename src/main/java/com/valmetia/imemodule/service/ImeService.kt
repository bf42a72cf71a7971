/*
 * onCreate brings up the data stores, the Rime engine and clipboard recording, and onDestroy
 * removes the listeners again. onCreateInputView must run before onStartInputView, because
 * onStartInputView reads the lateinit inputView to pick a keyboard.
 */
package com.valmetia.imemodule.service

import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.inputmethod.EditorInfo
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.InputViewParent
import com.valmetia.inputmethod.core.Rime
import unnamed.DictionaryStore
import unnamed.KeyboardSizeConfig
import unnamed.KeyboardSwitcher
import unnamed.PopupManager
import unnamed.RimeAssetCopier
import unnamed.RimePaths
import unnamed.SymbolManager

/**
 * 输入法服务：启动键盘的数据与设置，创建输入视图交给 KeyboardSwitcher，每次开始输入时按编辑框选键盘
 */
class ImeService : InputMethodService() {
    private lateinit var inputView: InputView
    private val clipboardRecorder by lazy { ClipboardRecorder(this) }

    override fun onCreate() {
        super.onCreate()
        // These singletons are set up before the input view is created, because onCreateInputView
        // reads PopupManager.instance with !!.
        DictionaryStore.init(this)
        SymbolManager.initialize(this)
        KeyboardSizeConfig.instance = KeyboardSizeConfig()
        PopupManager.instance = PopupManager()
        // 把 assets/rime 的词库复制到 Rime 的数据目录，再启动引擎
        RimeAssetCopier.copyAssetDirectory(this, "", RimePaths.dataDir)
        Rime.startupRime(RimePaths.dataDir, RimePaths.dataDir, false)
        clipboardRecorder.start()
        // Cleared in onDestroy so that ThemeManager keeps no reference to the switcher of a
        // destroyed service.
        ThemeManager.onActiveThemeChanged = { KeyboardSwitcher.instance.updateTheme(it) }
    }

    override fun onDestroy() {
        clipboardRecorder.stop()
        ThemeManager.onActiveThemeChanged = null
        super.onDestroy()
    }

    override fun onCreateInputView(): View {
        val root = layoutInflater.inflate(R.layout.sdk_skb_container, null) as InputViewParent
        inputView = root.findViewById(R.id.input_view)
        inputView.service = this
        val switcher = KeyboardSwitcher.instance
        switcher.mKeyboardRootView = root
        switcher.mInputView = inputView
        switcher.resetInputView()
        // 弹出层（按键预览、长按面板）铺在输入视图之上
        val popups = PopupManager.instance!!.container
        (popups.parent as? ViewGroup)?.removeView(popups)
        // The popup container is first detached from any earlier parent, because onCreateInputView
        // can run again and a view may have only one parent. It is then laid over the keyboard
        // root at full size.
        return FrameLayout(this).apply {
            addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(popups, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onStartInputView(editorInfo: EditorInfo, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
        val modeSwitcher = inputView.mInputModeSwitcher
        modeSwitcher.onStartInput(editorInfo)
        // The mode switcher reads the editor info first, and its main mode then picks the
        // keyboard.
        KeyboardSwitcher.instance.switchKeyboardForInputType(modeSwitcher.getMainMode())
    }
}
