/*
 * Opens a version-2 SQLite database and applies batches of row inserts or updates, each batch in
 * one transaction. onCreate and onUpgrade create or change no schema. An exception inside a batch
 * skips setTransactionSuccessful, so endTransaction rolls the batch back, and the exception is
 * rethrown wrapped in SecurityDatabaseException.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SecurityDatabaseHelper internal constructor(context: Context) :
    SQLiteOpenHelper(context, "sdk_security.db", null, 2) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    @Throws(SecurityDatabaseException::class)
    fun insertRecords(actions: ArrayList<InsertRowAction>) {
        // An empty list returns before the database is opened.
        if (actions.isEmpty()) {
            return
        }

        var db: SQLiteDatabase? = null

        try {
            db = this.getWritableDatabase()
            db.beginTransaction()

            for (action in actions) {
                // db.insert signals a failed row by returning -1 rather than throwing, so such a
                // row does not stop the transaction.
                db.insert("" + action.table, null, action.values)
            }

            db.setTransactionSuccessful()
        } catch (e: Exception) {
            throw SecurityDatabaseException(e)
        } finally {
            try {
                if (db != null) {
                    // Commits only if setTransactionSuccessful was reached; errors from
                    // endTransaction are printed, not thrown.
                    db.endTransaction()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Throws(SecurityDatabaseException::class)
    fun updateRecords(actions: ArrayList<UpdateRowAction>): Boolean {
        // Returns false for an empty list, and true once every update ran and
        // setTransactionSuccessful was reached; the commit itself happens in finally.
        if (actions.isEmpty()) {
            return false
        }

        var db: SQLiteDatabase? = null

        try {
            db = this.getWritableDatabase()
            db.beginTransaction()

            for (action in actions) {
                db.update(
                    "" + action.table,
                    action.values,
                    action.whereClause,
                    action.whereArgs
                )
            }

            db.setTransactionSuccessful()

            return true
        } catch (e: Exception) {
            throw SecurityDatabaseException(e)
        } finally {
            try {
                if (db != null) {
                    db.endTransaction()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
