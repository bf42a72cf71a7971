/*
 * Pairs a ClipboardRepository with the DatabaseHelper it was built from.
 */
package unnamed

/**
 * 剪切板数据库
 */
class ClipboardDaoHolder(databaseHelper: DatabaseHelper) {
    val dao = ClipboardRepository(databaseHelper)
    val dbHelper = databaseHelper
}
