/*
 * Stores copied text in user_clipboard_table through DatabaseHelper, skipping text that already
 * has a row, and reads every row back as ClipItem objects.
 */
package unnamed

import android.content.ContentValues

class ClipboardRepository(private val dbHelper: DatabaseHelper) {
    /**
     * Matches copy_content exactly and returns the first row's content_id. No match, a null cursor
     * or a failure while reading all yield an empty string.
     */
    fun findContentId(clipboardText: String): String {
        val cursor =
            dbHelper.query("user_clipboard_table", "copy_content = ?", arrayOf(clipboardText), null)
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    return cursor.getString(cursor.getColumnIndex("content_id"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor.close()
            }
        }
        return ""
    }

    /**
     * 记下新复制的文字；已记过的内容不再重复
     */
    fun record(text: String) {
        if (findContentId(text).isEmpty()) {
            dbHelper.insert(listOf(InsertRowAction("user_clipboard_table", ContentValues().apply {
                put("copy_content", text)
            })))
        }
    }

    /**
     * 全部记录，新的在前
     */
    fun getClips(): MutableList<ClipItem> {
        val clips = mutableListOf<ClipItem>()
        // Column indexes below follow the projection order: 0 content_id, 1 copy_content, 2
        // is_keep, 3 copy_time. A null cursor yields an empty list.
        dbHelper.queryColumns("user_clipboard_table", arrayOf("content_id", "copy_content", "is_keep", "copy_time"), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val content = cursor.getString(1)
                clips += ClipItem(content, content, cursor.getInt(2) == 1, cursor.getString(3), cursor.getLong(0))
            }
        }
        // Ordering comes from content_id, not from copy_time.
        clips.sortByDescending { it.id }
        return clips
    }
}
