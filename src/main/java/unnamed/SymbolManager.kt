/*
 * Holds lists of symbols keyed by category index. The constructor fills them from the built-in
 * punctuation arrays, UTF-8 asset files and DefaultSymbols, and the flavor decides the layout:
 * indices 0 to 5 in the China flavor, 0 to 4 otherwise. getSymbols prefers recent or used entries
 * from DictionaryStore and falls back to this map when those are empty. One shared instance is
 * created through initialize and read through instance.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import com.talvodex.common.extensions.utils.isChinaFlavor
import java.io.IOException

class SymbolManager(private val context: Context) {
    /**
     * Filled only in init and not changed afterwards; which indices exist depends on the flavor
     * branch taken.
     */
    private val symbolsByType = mutableMapOf<Int, Array<String>>()

    init {
        try {
            if (isChinaFlavor) { //china
                //中文
                symbolsByType[0] = fullWidthPunctuation

                //英文
                symbolsByType[1] = asciiPunctuation

                //数学
                symbolsByType[2] =
                    readAssetLines("symbols/shu_xue.ini").toStringArray()

                //特殊
                symbolsByType[3] =
                    readAssetLines("symbols/te_shu.ini").toStringArray()

                //Emoji
                symbolsByType[4] = DefaultSymbols.getSymbols()

                //笑颜
                symbolsByType[5] =
                    readAssetLines("symbols/smile.ini").toStringArray()
            } else { //english
                //英文
                symbolsByType[0] = asciiPunctuation

                //数学
                symbolsByType[1] =
                    readAssetLines("symbols/shu_xue_en.ini").toStringArray()

                //特殊
                symbolsByType[2] =
                    readAssetLines("symbols/te_shu.ini").toStringArray()

                //Emoji
                symbolsByType[3] = DefaultSymbols.getSymbols()

                //笑颜
                symbolsByType[4] =
                    readAssetLines("symbols/smile.ini").toStringArray()
            }
        } catch (ioe: IOException) {
            // An IOException from any asset read stops the fill at that point and is swallowed,
            // leaving the later indices absent from the map.
            StringBuilder("lightViewAnimate").append(ioe)
        }
    }

    fun List<String>.toStringArray(): Array<String> {
        return this.toTypedArray()
    }

    /**
     * Reads into a buffer sized by input.available(), decodes each read as UTF-8 text and hands
     * the chunks to splitLines. The stream is closed only after splitting.
     */
    fun readAssetLines(filePath: String): List<String> {
        val input = context.assets.open(filePath)
        val lineList: MutableList<String> = mutableListOf()
        val buffer = ByteArray(input.available())
        while (input.read(buffer) != -1) {
            val text = String(buffer, Charsets.UTF_8)
            lineList.add(text)
        }
        val strList = splitLines(lineList)
        input.close()
        return strList
    }

    /**
     * 把存在\n的全部字符串，单独分割，也就是分割为单独一个
     */
    fun splitLines(strList: List<String>): List<String> {
        val list: MutableList<String> = mutableListOf()
        strList.forEach { line ->
            val lines = line.split(Regex("\n"))
            // Only trailing empty pieces are dropped, so "a\n\nb\n" gives a, an empty string, and
            // b. A "\r" before each newline stays attached, since the split is on "\n" alone.
            val trimmedLines = lines.dropLastWhile { it.isEmpty() }
            list.addAll(trimmedLines)
        }
        return list
    }

    /**
     * Types 4 and 5 come from the dictionary store, every other type from the used-character table;
     * an empty result falls back to the cached symbols.
     */
    fun getSymbols(type: Int): Array<String> {
        var symbols: Array<String> = emptyArray()
        when (type) {
            4 -> {
                // Type numbers 4 and 5 match the Emoji and 笑颜 entries of the China layout. In the
                // other layout, index 4 holds the 笑颜 data and 5 is absent.
                symbols = DictionaryStore.getInstance().emojiDao!!.recentEmojis
                if (symbols.isEmpty()) {
                    symbols = getCachedSymbols(4)
                }
            }

            5 -> {
                symbols = DictionaryStore.getInstance().emoticonDao!!.getRecentEmoticons()

                if (symbols.isEmpty()) {
                    symbols = getCachedSymbols(5)
                }
            }

            else -> {
                val characterDao = DictionaryStore.getInstance().characterDao!!
                // Locks on the shared characterDao, so this query runs one at a time with any
                // other code synchronizing on the same object.
                symbols = synchronized(characterDao) {
                    val characters = ArrayList<String>()
                    val cursor: Cursor? =
                        characterDao.database.queryColumns("used_chararcter_table", arrayOf("character"))
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                // A negative index means the column is missing, so that row is
                                // skipped instead of read.
                                val columnIndex = cursor.getColumnIndex("character")
                                if (columnIndex >= 0) {
                                    characters.add(cursor.getString(columnIndex))
                                }
                            } while (cursor.moveToNext())
                        }
                        cursor.close()
                    }
                    characters.toTypedArray()
                }
                // Every type other than 4 and 5 falls back to index 0, whatever number was
                // requested.
                if (symbols.isEmpty()) {
                    symbols = getCachedSymbols(0)
                }
            }
        }
        return symbols
    }

    /**
     * The !! throws NullPointerException for an index the map lacks, such as 5 in the non-China
     * layout, or any index not reached before an IOException in init.
     */
    fun getCachedSymbols(type: Int): Array<String> = symbolsByType[type]!!

    companion object {
        /**
         * Serves as index 0 in the China layout only, while asciiPunctuation below is index 1
         * there and index 0 otherwise.
         */
        val fullWidthPunctuation = arrayOf(
            "\uFF0C", "\u3002", "\uFF1F", "\uFF01", "\u3001", "\uFF1A", "\uFF1B",
            "\u2026", "\u201C", "\u201D", "\u2018", "\u2019", "\uFF08", "\uFF09", "\u007E",
            "\u2014", "\u00B7", "\u0023", "\u0040", "\u007C", "\u300A", "\u300B", "\u3014",
            "\u3015", "\uFF5B", "\uFF5D", "\uFF3B", "\uFF3D", "\u300E", "\u300F", "\u3010",
            "\u3011", "\u300C", "\u300D"
        )
        val asciiPunctuation = arrayOf(
            ",", ".", "'", "?", "!", "~", "@", ":", ";", "-",
            "*", "/", "\\", "_", "#", "\"", "|", "`", "$", "￥",
            "^", "&", "￡", "(", ")", "[", "]", "{", "}", "<", ">"
        )

        //region static
        var instance: SymbolManager? = null
            private set

        /**
         * Each call builds a new SymbolManager, rereading every asset, and replaces instance.
         * instance stays null until the first call.
         */
        fun initialize(context: Context) {
            instance = SymbolManager(context)
        }
        //endregion
    }
}
