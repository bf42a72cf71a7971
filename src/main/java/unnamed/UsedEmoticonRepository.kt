/*
 * Records the last use time of each emoticon in used_emoticons_table and reads the stored
 * characters back. recordUsage updates latest_time when a row for the character exists and inserts
 * a new row otherwise. Both methods are synchronized on the repository, so a lookup and its write
 * do not interleave with another call on the same instance.
 */
package unnamed

import android.content.ContentValues

/**
 * 常用符号记录表
 */
class UsedEmoticonRepository(databaseHelper: DatabaseHelper) {
    private val dao = UsedEmoticonDao(databaseHelper)

    @Synchronized
    fun recordUsage(character: String, time: Long) {
        val db = dao.dbHelper!!
        // True when the query returns at least one row; a null cursor or an exception while moving
        // counts as false.
        var isExist = db.query("used_emoticons_table", "character = ?", arrayOf(character), null)?.use { cursor ->
            try {
                cursor.moveToNext()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: false

        if (isExist) {
            val actions = mutableListOf<UpdateRowAction>().apply {
                // An existing row gets only its new latest_time; the character stays as it is.
                add(UpdateRowAction("used_emoticons_table", ContentValues().apply { put("latest_time", time) }, "character = ?", arrayOf(character)))
            }
            if (actions.isNotEmpty()) {
                db.update(actions)
            }
        }
        else {
            val actions = mutableListOf<InsertRowAction>().apply {
                add(InsertRowAction("used_emoticons_table", ContentValues().apply {
                    put("latest_time", time)
                    put("character", character)
                }))
            }
            if (actions.isNotEmpty()) {
                db.insert(actions)
            }
        }
    }

    @Synchronized
    fun getRecentEmoticons(): Array<String> {
        val db = dao.dbHelper!!
        val recentEmoticons = mutableListOf<String>()
        // Rows come back in the order queryColumns returns them, the most recent first.
        db.queryColumns("used_emoticons_table", arrayOf("character"))?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // The column index is looked up for each row, and a row without the column is
                    // skipped instead of throwing.
                    val columnIndex = cursor.getColumnIndex("character")
                    if (columnIndex >= 0) {
                        val character = cursor.getString(columnIndex)
                        recentEmoticons += character
                    }
                } while (cursor.moveToNext())
            }
        }
        // Returns an empty array when the table has no rows or the query returns null.
        return recentEmoticons.toTypedArray()
    }
}
