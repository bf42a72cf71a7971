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
    // 候选栏：候选词颜色，菜单图标、背景与标签的资源 id
    abstract val candidateTextColor: Int
    abstract val closeIconRes: Int
    abstract val toneIconRes: Int
    abstract val settingIconRes: Int
    abstract val backIconRes: Int
    abstract val menuBackgroundRes: Int
    abstract val textBackgroundRes: Int
    abstract val textColorRes: Int
    abstract val titleColorRes: Int
    // AI 面板：刷新、出错与回复编辑图标
    abstract val refreshIcon: Int
    abstract val errorIcon: Int
    abstract val editIcon: Int
    // 按键预览与长按面板的底色：与按键同色
    open val popupBackgroundColor: Int get() = keyBackgroundColor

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
        override val candidateTextColor: Int,
        override val closeIconRes: Int,
        override val toneIconRes: Int,
        override val settingIconRes: Int,
        override val backIconRes: Int,
        override val menuBackgroundRes: Int,
        override val textBackgroundRes: Int,
        override val textColorRes: Int,
        override val titleColorRes: Int,
        override val refreshIcon: Int,
        override val errorIcon: Int,
        override val editIcon: Int,
    ) : Theme()
}
