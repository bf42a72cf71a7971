package unnamed

import android.database.Cursor

/**
 * 键盘数据库的读写入口
 */
class DatabaseHelper(val openHelper: SecurityDatabaseHelper?) {

    fun query(table: String, selection: String, args: Array<String>, orderBy: String?): Cursor? =
        openHelper?.readableDatabase?.query(table, null, selection, args, null, null, orderBy)

    // 常用记录表：最近用过的排在前面
    fun queryColumns(table: String, columns: Array<String>): Cursor? =
        openHelper?.readableDatabase?.query(table, columns, null, null, null, null, "latest_time desc")

    fun insert(actions: List<InsertEmoticonAction>) {
        openHelper?.insertRecords(ArrayList(actions))
    }

    fun update(actions: List<UpdateEmoticonAction>) {
        openHelper?.updateRecords(ArrayList(actions))
    }
}
