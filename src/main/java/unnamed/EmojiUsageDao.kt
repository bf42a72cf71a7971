/*
 * Reads and records recently used emoji in used_emoji_table, with both accesses synchronized on
 * this DAO.
 */
package unnamed

/**
 * 常用表情记录（used_emoji_table）
 */
class EmojiUsageDao(val database: DatabaseHelper) {
    val recentEmojis: Array<String>
        @Synchronized get() {
            val emojis = mutableListOf<String>()
            // Rows come newest first through queryColumns' default latest_time ordering; a null
            // cursor gives an empty array.
            database.queryColumns("used_emoji_table", arrayOf("character"))?.use { cursor ->
                while (cursor.moveToNext()) emojis += cursor.getString(0)
            }
            return emojis.toTypedArray()
        }

    @Synchronized
    fun recordUsage(character: String, time: Long) = database.recordUsage("used_emoji_table", character, time)
}
