/*
 * A key keeps its grid ratios as the source of truth and derives pixel bounds from them on each
 * updateLayout call.
 */
package unnamed

/**
 * 按键：键码、标签与在网格中的位置。位置按网格的比例保存，updateLayout 换算成像素
 */
open class KeyboardKey {
    var id: Int = 0
    private var code: Int = 0
    var label: String = ""
    var left: Int = 0
    var top: Int = 0
    var right: Int = 0
    var bottom: Int = 0

    // 相对网格宽高的位置与大小（0..1）
    var xRatio = 0f
    var yRatio = 0f
    var widthRatio = 0f
    var heightRatio = 0f

    fun getCode(): Int = code

    fun setCode(code: Int) {
        this.code = code
    }

    fun updateLayout(width: Int, height: Int) {
        // Products truncate toward zero: xRatio 0.5 and widthRatio 0.25 in a 1000-pixel width give
        // left 500 and right 750.
        left = (xRatio * width).toInt()
        top = (yRatio * height).toInt()
        right = ((xRatio + widthRatio) * width).toInt()
        bottom = ((yRatio + heightRatio) * height).toInt()
    }
}
