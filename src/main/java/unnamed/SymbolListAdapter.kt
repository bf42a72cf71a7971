/*
 * Shows a fixed array of symbol strings in a RecyclerView, each converted to half-width form for
 * display and tinted with the active theme's key text color. A click listener, when set, receives
 * the adapter, the clicked view and the position, after which the whole list is rebound.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager

/**
 * 符号适配器 适配符号列表
 */
class SymbolListAdapter(context: Context?, private val items: Array<String>) : RecyclerView.Adapter<SymbolListAdapter.SymbolViewHolder>() {
    private var listener: OnItemClickListener? = null
    /**
     * Read once at construction, so a later theme change does not reach an existing adapter.
     */
    private val themeColor = ThemeManager.activeTheme.keyTextColor
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: SymbolViewHolder, position: Int) {
        // Only the shown text is converted; getItem still returns the string as stored in items.
        holder.textView.text = TextFormatter.toHalfWidth(items[position])
        // The click handler is attached only when a listener is set at bind time, so rows bound
        // before setOnItemClickListener get one only on their next bind.
        listener?.also {
            holder.textView.setOnClickListener {
                listener!!.onItemClick(this, it, position)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymbolViewHolder {
        val view = inflater.inflate(R.layout.sdk_item_list_alpha_symbol_noraml, parent, false)
        return SymbolViewHolder(view)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    inner class SymbolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout must contain a TextView with the id android.R.id.text1.
         */
        val textView: TextView = itemView.findViewById(android.R.id.text1)
        init {
            textView.setTextColor(themeColor)
        }
    }
}
