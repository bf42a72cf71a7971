package com.valmetia.imemodule.data.theme

/**
 * 键盘主题：绘制用的颜色值，以及界面设置资源时用的资源 id
 */
sealed class Theme {
    abstract val key: String
    abstract val backgroundColor: Int
    abstract val keyBackgroundColor: Int
    abstract val accentKeyBackgroundColor: Int
    abstract val keyPressHighlightColor: Int
    abstract val keyTextColor: Int
    abstract val primaryColor: Int
    // 资源 id
    abstract val itemBackground: Int
    abstract val itemTextColor: Int

    /**
     * 内置主题
     */
    data class Builtin(
        override val key: String,
        override val backgroundColor: Int,
        override val keyBackgroundColor: Int,
        override val accentKeyBackgroundColor: Int,
        override val keyPressHighlightColor: Int,
        override val keyTextColor: Int,
        override val primaryColor: Int,
        override val itemBackground: Int,
        override val itemTextColor: Int,
    ) : Theme()
}
