/*
 * Builds the letter-to-key table from the eight letter groups of a phone keypad.
 */
package unnamed

/**
 * 拼音字母所在的九宫格按键：a、b、c 在 2 键，依此类推
 */
object PinyinKeyTable {
    /**
     * The index plus 2 gives the key, so pqrs at index 5 maps p to 7.
     */
    val labels: Map<Char, Any> = listOf("abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz")
        .withIndex().flatMap { (i, letters) -> letters.map { it to (i + 2).toString() } }.toMap()
}
