/*
 * Holds one pinyin syllable with its start position and can expand it into per-character key
 * labels.
 */
package unnamed

class PinyinToken(
    private val pinyin: String,
    val position: Int
) : InputToken {
    val length: Int = pinyin.length
    var joined: String? = null
    /**
     * Example: "ni" at position 3 gives 3 + 2 + 1 = 6.
     */
    val endPosition: Int = position + length + 1

    fun getLowerKey(): String {
        return pinyin.lowercase() + "'"
    }

    /**
     * Every character must have an entry in PinyinKeyTable.labels, and joined stays null until
     * this runs.
     */
    fun splitIntoKeys(): ArrayList<KeyLabel> {
        val parsedKeys = ArrayList<KeyLabel>(pinyin.length)
        for (index in pinyin.indices) {
            val symbol = pinyin[index]
            val label = PinyinKeyTable.labels.get(symbol)!! as String
            parsedKeys.add(KeyLabel(label))
        }
        joined = parsedKeys.joinToString(separator = "")
        return parsedKeys
    }
}
