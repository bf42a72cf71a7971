/*
 * Keeps one row per character with its last use time; recordUsage looks for a row, then updates or
 * inserts. @Synchronized keeps two calls on the same holder from both finding no row and inserting
 * twice.
 */
package unnamed

import android.content.ContentValues

/**
 * 常用字记录（used_chararcter_table）
 */
class SymbolCacheHolder(val database: DatabaseHelper) {
    @Synchronized
    fun recordUsage(character: String, time: Long) = database.recordUsage("used_chararcter_table", character, time)
}

/**
 * 记一次使用：已有的字只更新 latest_time，没有的插入一行
 */
fun DatabaseHelper.recordUsage(table: String, character: String, time: Long) {
    // A null cursor counts as no row, so the character is inserted.
    val exists = query(table, "character = ?", arrayOf(character), null)?.use { it.moveToNext() } ?: false
    if (exists) {
        update(listOf(UpdateRowAction(table, ContentValues().apply { put("latest_time", time) }, "character = ?", arrayOf(character))))
    } else {
        insert(listOf(InsertRowAction(table, ContentValues().apply {
            put("latest_time", time)
            put("character", character)
        })))
    }
}
