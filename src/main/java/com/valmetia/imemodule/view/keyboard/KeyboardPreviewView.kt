/*
 * Builds a preview of the text keyboard inside the standard keyboard container and reports its
 * configured size. rebuildKeyboard runs at construction and again from setTheme. Each time, it
 * discards the previous views and creates a fresh TextKeyboard with the layout chosen by the saved
 * default input mode. onSizeMeasured receives the size recorded by the last rebuild when the view
 * is attached and on each configuration change.
 */
package com.valmetia.imemodule.view.keyboard

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.data.theme.ThemeManager
import unnamed.AppPreferences
import unnamed.KeyboardLayoutManager
import unnamed.KeyboardSizeConfig

/**
 * 键盘预览视图
 */
class KeyboardPreviewView(context: Context) : RelativeLayout(context) {
    
    private var keyboard: TextKeyboard? = null
    /**
     * Taken from KeyboardSizeConfig at the last rebuild, not from measurement.
     */
    var intrinsicWidth: Int = 0
        private set
    var intrinsicHeight: Int = 0
        private set
    
    // 尺寸测量完成回调
    var onSizeMeasured: ((width: Int, height: Int) -> Unit)? = null
    
    init {
        rebuildKeyboard()
    }

    /**
     * 重建键盘
     */
    fun rebuildKeyboard() {
        // Clears the previous container so repeated rebuilds do not stack keyboards.
        removeAllViews()
        // 加载基础布局
        val containerView = LayoutInflater.from(context).inflate(R.layout.sdk_skb_container, this, false)
        val parentLayout = containerView.findViewById<RelativeLayout>(R.id.skb_input_keyboard_view)

        // 创建并添加键盘
        keyboard = TextKeyboard(context)
        
        // 按设置中的键盘类型选择软键盘布局
        // Only bits 0xff00 of the mode pick the layout, e.g. 0x1203 gives 0x1200. A cached layout
        // is reused, otherwise it is loaded.
        val keyMask = (AppPreferences.instance!!.inputSettings.defaultInputMethodMode.value and 0xff00)
        val softSkb = KeyboardLayoutManager.cache[keyMask] ?: KeyboardLayoutManager.loadKeyboard(keyMask)
        keyboard!!.setSoftKeyboard(softSkb)
        
        // Sized explicitly from the keyboard size configuration rather than by wrapping its
        // content.
        parentLayout.addView(keyboard, LayoutParams(KeyboardSizeConfig.instance.skbWidth, KeyboardSizeConfig.instance.skbHeight))
        addView(containerView)
        
        // 记录键盘尺寸
        intrinsicWidth = KeyboardSizeConfig.instance.skbWidth
        intrinsicHeight = KeyboardSizeConfig.instance.skbHeight
        
        // 触发重新布局
        parentLayout.requestLayout()
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // View attached，回调尺寸
        onSizeMeasured?.invoke(intrinsicWidth, intrinsicHeight)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 屏幕配置改变时回调尺寸
        onSizeMeasured?.invoke(intrinsicWidth, intrinsicHeight)
    }

    /**
     * 设置主题
     */
    fun setTheme(theme: Theme) {
        // The rebuild comes first so the theme lands on the new keyboard. A later rebuild without
        // setTheme creates a keyboard that never receives this call.
        rebuildKeyboard()
        keyboard?.setTheme(theme)
        background = theme.backgroundDrawable(ThemeManager.prefs.backgroundStyle.value)
        // Skipped while the view has no layout params, e.g. before it is added to a parent.
        layoutParams?.let {
            it.width = KeyboardSizeConfig.instance.skbWidth
        }
        layoutParams?.let {
            it.height = KeyboardSizeConfig.instance.skbHeight
        }
    }
}
