/*
 * Builds the two long-press popup maps from shared top-row digit entries plus punctuation lists
 * for each keyboard.
 */
package unnamed

/**
 * 长按弹出的候选，以键上的字查找：中文键盘用 primaryPopupKeys，英文键盘用 secondaryPopupKeys；
 * 第一排字母出数字，逗号、句号出标点（中文键盘全角在前、半角在后）
 */
object KeyboardLayouts {
    /**
     * Each top-row letter maps to the digit of its position, and the tenth wraps to 0: q gives 1,
     * p gives 0.
     */
    private val digitKeys = "qwertyuiop".mapIndexed { i, c -> c.toString() to arrayOf(((i + 1) % 10).toString()) }

    val primaryPopupKeys: Map<String, Array<String>> = mapOf(
        "," to arrayOf("，", "。", "？", "！", "、", ",", ".", "?", "!"),
        "." to arrayOf("。", "…", "·", ".", "@"),
    ) + digitKeys

    val secondaryPopupKeys: Map<String, Array<String>> = mapOf(
        "," to arrayOf(",", ".", "?", "!", "'", "\""),
        "." to arrayOf(".", ",", "…", "@"),
    ) + digitKeys
}
