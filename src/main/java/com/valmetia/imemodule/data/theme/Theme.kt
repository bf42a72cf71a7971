/*
 * A keyboard theme pairs colors used for drawing with resource ids used for views. Builtin carries
 * every value in its constructor. Custom keeps only a key and background settings, and reads every
 * color and icon from ThemePresets.standard at access time. backgroundDrawable is where the two
 * differ: builtin themes paint a flat backgroundColor, while custom ones draw their cropped image
 * dimmed by brightness. ThemeManager stores themes by key and writes Custom to JSON.
 */
package com.valmetia.imemodule.data.theme

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import kotlinx.serialization.Serializable
import unnamed.AppContextHolder

/**
 * 键盘主题：绘制用的颜色值，以及界面设置资源时用的资源 id
 */
sealed class Theme {
    /**
     * Identifies the theme. ThemeManager saves it as the active choice, matches it on restore and
     * names custom theme files after it, so two themes sharing a key collide.
     */
    abstract val key: String
    /**
     * These are plain ARGB color values, for example 0xFFE3E6EB.toInt() for the standard
     * background, unlike the resource-id fields below.
     */
    abstract val backgroundColor: Int
    abstract val keyBackgroundColor: Int
    abstract val accentKeyBackgroundColor: Int
    abstract val keyPressHighlightColor: Int
    abstract val keyTextColor: Int
    abstract val primaryColor: Int
    // 资源 id
    abstract val itemBackground: Int
    /**
     * Also a resource id, not a color value: the presets set it to R.color.ime_item_text.
     */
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
     * 键盘背景（背景样式不影响内置主题与自定义主题的背景）
     */
    open fun backgroundDrawable(backgroundStyle: Boolean): Drawable = ColorDrawable(backgroundColor)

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

    /**
     * 自定义主题：以用户裁剪的图片为背景，颜色与图标取自标准主题
     */
    @Serializable
    data class Custom(override val key: String, val background: CustomBackground) : Theme() {
        /**
         * 背景图：裁剪后的图片、原图、亮度（0 到 100）与裁剪区域（原图中的像素）
         */
        @Serializable(with = CustomBackgroundSerializer::class)
        data class CustomBackground(val croppedFilePath: String, val srcFilePath: String, val brightness: Int = 70, val cropRect: Rect?)

        // 图片只解码一次，各视图的背景共用（委托属性不参与序列化）
        private val bitmap by lazy { BitmapFactory.decodeFile(background.croppedFilePath) }

        // Builds a new drawable on each call over the one lazily decoded bitmap, and ignores
        // backgroundStyle. The filter alpha is (100 - brightness) * 255 / 100 in integer math: the
        // default 70 gives 30 * 255 / 100 = 76, 100 gives 0 (no dimming), and 0 gives 255 (solid
        // black over the image). If the file cannot be decoded, decodeFile returns null and the
        // drawable has no bitmap.
        override fun backgroundDrawable(backgroundStyle: Boolean): Drawable =
            BitmapDrawable(AppContextHolder.context.resources, bitmap).apply {
                // 亮度不足 100 时按比例蒙上黑色
                colorFilter = PorterDuffColorFilter(Color.argb((100 - background.brightness) * 255 / 100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
            }

        // base is a getter, not a stored copy, so Custom always reflects the current standard
        // preset. These properties sit outside the constructor, so none of them enter the JSON or
        // the data-class equals, which compare only key and background.
        private val base get() = ThemePresets.standard
        override val backgroundColor get() = base.backgroundColor
        override val keyBackgroundColor get() = base.keyBackgroundColor
        override val accentKeyBackgroundColor get() = base.accentKeyBackgroundColor
        override val keyPressHighlightColor get() = base.keyPressHighlightColor
        override val keyTextColor get() = base.keyTextColor
        override val primaryColor get() = base.primaryColor
        override val itemBackground get() = base.itemBackground
        override val itemTextColor get() = base.itemTextColor
        override val candidateTextColor get() = base.candidateTextColor
        override val closeIconRes get() = base.closeIconRes
        override val toneIconRes get() = base.toneIconRes
        override val settingIconRes get() = base.settingIconRes
        override val backIconRes get() = base.backIconRes
        override val menuBackgroundRes get() = base.menuBackgroundRes
        override val textBackgroundRes get() = base.textBackgroundRes
        override val textColorRes get() = base.textColorRes
        override val titleColorRes get() = base.titleColorRes
        override val refreshIcon get() = base.refreshIcon
        override val errorIcon get() = base.errorIcon
        override val editIcon get() = base.editIcon
    }
}
