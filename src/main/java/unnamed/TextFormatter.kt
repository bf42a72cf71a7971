/*
 * applyStyle decorates a string according to the style held by DictionaryStore; toHalfWidth turns
 * full-width characters into half-width ones.
 */
package unnamed

object TextFormatter {
    fun applyStyle(src: String): String {
        return when (DictionaryStore.getInstance().state) {
            // Characters without a mapping entry stay unchanged.
            TextStyle.ONE ->            src.map {
                CharacterMapping.map[it] ?: it
            }.joinToString(
                ""
            )
            TextStyle.TWO ->            "\u03b6\u0e31\u0361"+(src.map(Char::toString).joinToString("\u0e31\u0361"))+"\u0e31\u0361\u273e"
            // Marks go between characters and around the whole string, so ab becomes ҉҉҉a҉҉҉b҉҉҉.
            TextStyle.THREE ->            "҉҉҉"+(src.map(Char::toString).joinToString("҉҉҉"))+"҉҉҉"
            TextStyle.FOUR ->            "ོ"+(src.map(Char::toString).joinToString("ོ"))+"ོ"
            TextStyle.FIVE ->            "҈҈҈҈"+(src.map(Char::toString).joinToString("҈҈҈҈"))+"҈҈҈҈"
            TextStyle.SIX ->            (src.map(Char::toString).joinToString("⃠"))+"⃠"
            TextStyle.SEVEN ->             "҈҈҈"+(src.map(Char::toString).joinToString("҈҈҈"))+"҈҈҈"
            TextStyle.EIGHT ->            "=͟͟͞͞"+(src.map(Char::toString).joinToString("=͟͟͞͞"))
            else -> src
        }
    }
    /**
     * A null input gives null.
     */
    fun toHalfWidth(s: String?): String? =   s?.toCharArray()?.let { chars: CharArray ->
        for (i in chars.indices) {
            var c = chars[i]
            if (c == '\u3000') {
                c = ' '
            } else if (c == '\u3002') {
                c = '\uFF61'
            } else if (c.code in 65281..65374) {
                c = (c.code - 65248).toChar()
            }
            chars[i] = c
        }
        String(chars)
    }
}
