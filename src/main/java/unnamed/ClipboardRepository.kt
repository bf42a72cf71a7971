package unnamed

class ClipboardRepository(private val dbHelper: DatabaseHelper) {
    /**
     * Returns the content_id of the first row whose copy_content equals the text. Returns an empty
     * string when nothing matches or reading fails.
     */
    fun findContentId(clipboardText: String): String {
        val cursorId =
            dbHelper.query("user_clipboard_table", "copy_content = ?", arrayOf(clipboardText), null)
        if (cursorId != null) {
            try {
                if (cursorId.moveToNext()) {
                    val contentId: String =
                        cursorId.getString(cursorId.getColumnIndex("content_id"))
                    return contentId
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            } finally {
                cursorId.close()
            }
        }
        return ""
    }
}
