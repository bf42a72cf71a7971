/*
 * Holds 24 fixed emoji for the symbol panel; getSymbols returns the same array on each call, not a
 * copy.
 */
package unnamed

/**
 * 符号面板的 Emoji 分类
 */
object DefaultSymbols {
    private val emojis = arrayOf(
        "😀", "😁", "😂", "🤣", "😊", "😍", "😘", "😎", "🤔", "😭", "😡", "😱",
        "👍", "👎", "👏", "🙏", "💪", "❤", "💔", "🎉", "🔥", "🌹", "☀", "🌙"
    )

    fun getSymbols(): Array<String> = emojis
}
