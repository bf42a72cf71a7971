package unnamed

import android.content.ContentValues

/**
 * 一次插入：表与各列的值
 */
class InsertRowAction(val table: String, val values: ContentValues)

/**
 * 一次更新：表、新值与条件（条件的值作为参数传入）
 */
class UpdateRowAction(
    val table: String,
    val values: ContentValues,
    val whereClause: String,
    val whereArgs: Array<String>,
)
