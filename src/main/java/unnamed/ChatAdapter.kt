/*
 * Binds chat messages to rows that each hold a left and a right bubble with an image, showing one
 * side and hiding the other by isSender.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.aikeyboard.databinding.ItemMessageBinding
import com.talvodex.aikeyboard.models.Message

/**
 * 对话列表：用户发的消息（isSender 为 true）在右边，回复在左边。
 * 列表由调用方持有，增删后由调用方通知刷新。
 */
class ChatAdapter(private val messages: MutableList<Message>) :
    RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

    class ChatViewHolder(val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder =
        ChatViewHolder(ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val message = messages[position]
        /**
         * Both sides are set on every bind because holders are recycled: a holder last used for a
         * sent message would otherwise keep its right bubble visible.
         */
        val right = if (message.isSender) View.VISIBLE else View.GONE
        val left = if (message.isSender) View.GONE else View.VISIBLE
        with(holder.binding) {
            flRight.visibility = right
            ivRight.visibility = right
            flLeft.visibility = left
            ivLeft.visibility = left
            // The hidden side's text is cleared, so a recycled row never carries an earlier
            // message's text.
            tvMessageRight.text = if (message.isSender) message.content else ""
            tvMessageLeft.text = if (message.isSender) "" else message.content
        }
    }

    override fun getItemCount(): Int = messages.size
}
