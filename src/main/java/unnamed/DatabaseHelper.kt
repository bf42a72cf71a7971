/*
 * Thin wrapper over a nullable SecurityDatabaseHelper: queries use its readable database, inserts
 * and updates go through its batch record methods, and clipboard deletes use its writable
 * database. With a null openHelper, those calls do nothing and the queries return null.
 */
package unnamed

import android.database.Cursor

/**
 * 键盘数据库的读写入口
 */
class DatabaseHelper(val openHelper: SecurityDatabaseHelper?) {

    fun query(table: String, selection: String, args: Array<String>, orderBy: String?): Cursor? =
        openHelper?.readableDatabase?.query(table, null, selection, args, null, null, orderBy)

    // 常用记录表默认最近用过的排在前面；剪贴板表没有 latest_time，传 null
    fun queryColumns(table: String, columns: Array<String>, orderBy: String? = "latest_time desc"): Cursor? =
        openHelper?.readableDatabase?.query(table, columns, null, null, null, null, orderBy)

    fun insert(actions: List<InsertRowAction>) {
        // A new ArrayList copy is passed, so later changes to the caller's list do not reach the
        // batch.
        openHelper?.insertRecords(ArrayList(actions))
    }

    fun update(actions: List<UpdateRowAction>) {
        openHelper?.updateRecords(ArrayList(actions))
    }

    // 剪贴板表里内容为 text 的一行的 content_id，没有时为空串
    fun queryByContent(text: String?): String = ClipboardRepository(this).findContentId(text ?: "")

    val clipboardTable = ClipboardTable()

    /**
     * 剪贴板表的删除
     */
    inner class ClipboardTable {
        // Null args are passed, so any values must be written into whereClause itself; the result
        // is the deleted row count, or null when there is no database.
        fun delete(whereClause: String) =
            openHelper?.writableDatabase?.delete("user_clipboard_table", whereClause, null)
    }
}
