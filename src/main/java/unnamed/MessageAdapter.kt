/*
 * RecyclerView adapter that shows each Message's text in an item_message_pic row. Every row copies
 * its message to the clipboard on click, with a 500 ms lock against repeat clicks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.models.Message

class MessageAdapter(
    private var messages: List<Message>,
    private val clickable: Boolean = false
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textViewMessageRight)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_message_pic, parent, false)
        return MessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        holder.textView.text = message.content
        val itemView = holder.itemView
        // A new listener per bind keeps a recycled row tied to the message now at its position.
        itemView.setOnClickListener(CopyClickListener(itemView, 500L, holder, message))
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Swaps the list without any notify call, so the caller has to notify the adapter for the rows
     * to refresh.
     */
    fun setMessages(messages: List<Message>) {
        this.messages = messages
    }

}
