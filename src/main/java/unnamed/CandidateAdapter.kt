/*
 * Shows candidate strings from decInfo's candidate list in a RecyclerView, starting at index
 * offset and ending with one blank padding slot. Holders are inflated once and take the text
 * colour and a text size derived from the keyboard height. Each bind writes the text and colour
 * and a click handler that reports the candidate index to the registered listener. setTint
 * repaints existing rows, and notifyItemsAdded reports candidates that were appended before the
 * blank slot.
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

class CandidateAdapter(
    context: Context,
    private var decInfo: RimeInputController?,
    private val offset: Int
) : RecyclerView.Adapter<CandidateAdapter.CandidateViewHolder>() {
    private var listener: OnItemClickListener? = null
    /**
     * Created once from the constructor context and reused by every onCreateViewHolder call.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The theme colour is captured when the adapter is constructed; setTint replaces it.
     */
    private var textColor: Int = ThemeManager.activeTheme.candidateTextColor
    /**
     * Pixel value copied from KeyboardSizeConfig.keyboardHeight. It is applied only when a holder
     * is created, so a later updateTextSize affects only holders inflated after it.
     */
    private var textSizePx = 0
    init {
        this.updateTextSize()
    }

    /**
     * Adds one trailing blank slot and skips offset leading candidates, e.g. 5 candidates with
     * offset 2 gives 4 items. Throws if decInfo or its list is null.
     */
    override fun getItemCount(): Int = decInfo?.candidates!!.size + 1 - offset

    fun mapPosition(position: Int): Int = position
    fun bindView(holder: CandidateViewHolder, position: Int) {
        // Adds offset, so adapter positions map to list indices. For example, 5 candidates with
        // offset 2 map positions 0..3 to indices 2..5, and index 5 is past the list, so it becomes
        // the blank slot.
        val mappedPosition = mapPosition(position) + offset
        val candidatesList = decInfo?.candidates !!
        if (mappedPosition < candidatesList.size) {
            holder.getTextView().text = candidatesList[mappedPosition]?.text
        } else {
            holder.getTextView().text = "          "
        }
        // Set on every bind, not only in the holder's init, so the notifyDataSetChanged in setTint
        // recolours holders that already exist.
        holder.getTextView().setTextColor(textColor)
        // Set OnClickListener with captured mappedPosition
        holder.getTextView().setOnClickListener { view -> this.onItemClick(mappedPosition, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CandidateViewHolder {
        val view = inflater.inflate(R.layout.sdk_item_recyclerview_candidates, parent, false)
        return CandidateViewHolder(view)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun setTint(color: Int) {
        textColor = color
        // Rebinds every visible row so they take the new colour.
        notifyDataSetChanged()
    }

    fun updateTextSize() {
        // Only stores the value. Existing holders keep the size they were created with.
        textSizePx = KeyboardSizeConfig.instance.keyboardHeight
    }

    override fun onBindViewHolder(holder: CandidateViewHolder, position: Int) {
        bindView(holder, position)
    }

    fun notifyItemsAdded(count: Int) {
        // The range ends just before the trailing blank slot. For example, itemCount 8 and count 3
        // give start 4, so items 4..6 are new and 7 stays blank. The candidate list must already
        // hold the new entries.
        notifyItemRangeInserted(itemCount - count - 1, count)
    }

    fun onItemClick(position: Int, view: View) {
        // The position passed on is the candidate index with offset already added, not the adapter
        // position.
        listener?.onItemClick(this, view, position)
    }

    inner class CandidateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = view.findViewById(R.id.gv_item)
        init {
            textView.setTextColor(textColor)
            // Converts pixels to whole dp, rounding half up. For example, 45 px at density 2 gives
            // 0.5 + 22.5 = 23.
            textView.textSize =
                (0.5f + textSizePx / AppContextHolder.context.resources.displayMetrics.density).toInt().toFloat()
        }

        fun getTextView(): TextView = textView
    }
}
