/*
 * Holds one clipboard entry: text, label, pinned flag, copy time and id.
 */
package unnamed

class ClipItem(
    val text: String?, val label: String?, val pinned: Boolean,
     val copyTime: String = "",
    // user_clipboard_table 的 content_id
    val id: Long = 0
)
