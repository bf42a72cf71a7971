/*
 * Computes the keyboard's pixel sizes from the display size, theme preferences and input settings,
 * and stores them in public fields for other code to read. initSizes runs at construction and can
 * be called again to recompute; the companion keeps one shared instance.
 */
package unnamed

import com.valmetia.imemodule.data.theme.ThemeManager
import kotlin.math.max
import kotlin.math.min

class KeyboardSizeConfig {
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var candidateAreaWidth: Int = 0
    var keyboardWidth: Int = 0
    var candidateWidth: Int = 0
    var candidateLeftPadding: Int = 0
    var keyWidthLarge: Int = 0
    var keyWidthMedium: Int = 0
    var keyWidthSmall: Int = 0
    var keyGapSmall: Int = 0
    var keyboardHeight: Int = 0
    var isLandscape: Boolean = false
    var keyHeightScaleX: Float = 0f
    var keyHeightScaleY: Float = 0f
    var heightRatio: Float = 0f
    // 软键盘（按键区）的宽高
    var skbWidth: Int = 0
    var skbHeight: Int = 0

    init {
        initSizes()
    }

    fun initSizes() {
        val displayMetrics =
            AppContextHolder.context.resources.displayMetrics
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        // A square screen also counts as landscape, since equal sides pass this check.
        isLandscape = screenHeight <= screenWidth
        // These locals shadow the fields of the same names; the fields are only set at the end,
        // from the key widths.
        var keyboardWidth: Int = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        var keyboardHeight: Int =
            max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        //横屏和大按键皮肤键盘宽度采用屏幕尺寸75%
        if (isLandscape || ThemeManager.prefs.useLargeScale.value) {
            // Example: a 2400x1080 landscape screen gives locals 1080 and 2400 above, cut here to
            // 810 and 1800.
            keyboardWidth = (keyboardWidth * 3.0f / 4).toInt()
            keyboardHeight = (keyboardHeight * 3.0f / 4).toInt()
        }

        val themePrefs = ThemeManager.prefs

        val arrowSide = themePrefs.arrowSide.value
        // AppPreferences.instance must be set before this runs, or the !! throws.
        heightRatio = AppPreferences.instance!!.inputSettings.keyboardHeightRatio
            .value
        candidateWidth =
            (keyboardHeight * heightRatio).toInt().coerceAtMost((keyboardWidth * 1.0f).toInt())
        candidateLeftPadding = if (arrowSide != ArrowSide.NONE) {
            ((keyboardWidth * 1.0f) * AppPreferences.instance!!.inputSettings.keyboardHolderWidthRatio
                .value).toInt()
        } else {
            0
        }
        candidateAreaWidth = keyboardWidth - candidateLeftPadding
        skbWidth = keyboardWidth
        skbHeight = candidateWidth
        // With candidateWidth 720 these give 151, 72, 57 and 28, each truncated toward zero.
        keyWidthLarge = (candidateWidth * 0.21f).toInt()
        keyWidthMedium = (candidateWidth * 0.1f).toInt()
        keyWidthSmall = (candidateWidth * 0.08f).toInt()
        keyGapSmall = (candidateWidth * 0.04f).toInt()
        // The preference is in thousandths: a stored 1000 gives a scale of 1.0.
        keyHeightScaleX = themePrefs.keyHeightScaleX.value / 1000f
        keyHeightScaleY = themePrefs.keyHeightScaleY.value / 1000f
        this.keyboardHeight = keyWidthSmall + themePrefs.keyboardHeightOffset.value
        this.keyboardWidth = keyWidthLarge + keyWidthMedium + candidateWidth
    }

    companion object {
        private var current: KeyboardSizeConfig? = null

        /**
         * Created at first use; the keyboard's start sets a new one.
         */
        var instance: KeyboardSizeConfig
            get() = current ?: KeyboardSizeConfig().also { current = it }
            set(value) {
                current = value
            }
    }
}
