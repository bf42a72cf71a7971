/*
 * Click handler for a message row. It copies the message text to the system clipboard, shows a
 * confirmation toast and blocks further clicks on the row until delayTime milliseconds have
 * passed.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.models.Message

class CopyClickListener(
    private val itemView: View,
    private val delayTime: Long,
    private val holder: MessageAdapter.MessageViewHolder,
    private val message: Message
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 禁用 itemView 点击事件
        itemView.isClickable = false
        v!!

        // 拷贝数据到剪切板
        val clipboard =
            holder.itemView.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("keyboard", message.content)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(
            holder.itemView.context,
             holder.itemView.context.getString(R.string.already_save_to_clipboard), Toast.LENGTH_SHORT
        )
            .show()
        // 延迟一段时间后重新启用 itemView 点击事件
        itemView.postDelayed(EnableClickRunnable(itemView),delayTime)
    }

    /**
     * Posted to the row after the delay to lift the click lock set at the start of onClick.
     */
    private class EnableClickRunnable(private val itemView: View) : Runnable {
        override fun run() {
            itemView.isClickable = true
        }
    }
}
