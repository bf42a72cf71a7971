/*
 * Shows clipboard entries as themed rows in a RecyclerView, each a rounded box holding the entry's
 * label and a delete icon, built entirely in code. Rows are bound from `items`, the list object
 * the caller passed in, so removals here change that list too. A tap on the text goes to the
 * listener from setOnItemClickListener. A tap on the icon deletes the matching database row when a
 * clipboard dao exists, then removes the entry from `items` and from the view.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager

class ClipboardAdapter(private val context: Context, private val items: MutableList<ClipItem>) :
    RecyclerView.Adapter<ClipboardAdapter.ClipboardViewHolder>() {
    /**
     * Read once per adapter, so a later theme change does not recolour its rows.
     */
    private val textColor: Int = ThemeManager.activeTheme.keyTextColor
    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ClipboardViewHolder, position: Int) {
        // Captured at bind time; the delete handler uses this entry's label and id.
        val clipItem = items[position]
        holder.textView.text = clipItem.label
        // The position is read at tap time, so it stays right after earlier deletes. A listener
        // must be set before any tap, or the !! throws.
        holder.textView.setOnClickListener { v ->
            listener!!.onItemClick(this, v, holder.bindingAdapterPosition)
        }
        holder.deleteButton.setOnClickListener {
            val dao = DictionaryStore.getInstance().clipboardDao
            if (dao != null) {
                // Locking on the dao serializes this query and delete with other code that
                // synchronizes on the same object.
                synchronized(dao) {
                    val helper = dao.dbHelper
                    // The row is deleted by id only when a lookup by label returns non-blank text;
                    // the list entry is removed even when the dao is null or nothing matched.
                    if (helper.queryByContent(clipItem.label).isNotBlank()) {
                        helper.clipboardTable.delete("content_id = " + clipItem.id)
                    }
                }
            }
            // The position is read now: the one of the bind is stale after an earlier delete.
            val index = holder.bindingAdapterPosition
            items.removeAt(index)
            // notifyItemRemoved animates just this row out and shifts the later rows up.
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipboardViewHolder {
        val itemLayout = LinearLayout(context)
        itemLayout.gravity = Gravity.CENTER_VERTICAL
        val margin = 3.dp
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(margin * 2, margin, margin * 2, margin)
        itemLayout.layoutParams = layoutParams
        val padding = 5.dp
        itemLayout.setPadding(padding, padding, padding, padding)
        val backgroundGradientDrawable = GradientDrawable()
        backgroundGradientDrawable.setColor(ThemeManager.activeTheme.backgroundColor)
        backgroundGradientDrawable.shape = GradientDrawable.RECTANGLE
        backgroundGradientDrawable.cornerRadius = ThemeManager.prefs.cornerRadius.get().toFloat()
        itemLayout.background = backgroundGradientDrawable

        val textView = TextView(context)
        // The holder finds both children by these ids, so they must be set before
        // ClipboardViewHolder is built.
        textView.id = R.id.clipboard_adapter_content
        textView.maxLines = 3
        textView.ellipsize = TextUtils.TruncateAt.END
        // Weight 1 here and weight 0 on the icon let the text take whatever width the icon leaves.
        val textViewParam =  LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        )
        textViewParam.leftMargin = margin
        textViewParam.topMargin = margin
        textViewParam.rightMargin = margin
        textViewParam.bottomMargin = margin
        textView.layoutParams = textViewParam

        val imageView = ImageView(context)
        imageView.id = R.id.clipboard_adapter_delete
        imageView.isClickable = true
        imageView.isEnabled = true
        imageView.setImageResource(R.drawable.ic_baseline_delete)
        val imageDeleteParam =  LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            0f
        )
        imageDeleteParam.leftMargin = margin
        imageDeleteParam.topMargin = margin
        imageDeleteParam.rightMargin = margin
        imageDeleteParam.bottomMargin = margin
        imageView.layoutParams = imageDeleteParam

        itemLayout.addView(textView)
        itemLayout.addView(imageView)
        return ClipboardViewHolder(itemLayout)
    }


    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    inner class ClipboardViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.clipboard_adapter_content)
        val deleteButton: ImageView = view.findViewById(R.id.clipboard_adapter_delete)

        init {
            textView.setTextColor(textColor)
            // Example: keyboardHeight 96 at density 2.0 gives 96 / 2 + 0.5 = 48.5, truncated to
            // 48, which is set as the text size in sp.
            val sizeConfig = KeyboardSizeConfig.instance
            // 候选字号由像素换算为 dp 后取整
            textView.textSize = (sizeConfig.keyboardHeight /
                    appContext.resources.displayMetrics.density + 0.5f).toInt().toFloat()
            // The cast requires ic_baseline_delete to load as a VectorDrawable; otherwise a
            // ClassCastException is thrown.
            val drawable = deleteButton.drawable as VectorDrawable
            drawable.setTint(textColor)
        }
    }
}
