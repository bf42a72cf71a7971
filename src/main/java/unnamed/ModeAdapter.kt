/*
 * RecyclerView adapter that shows AIModeItem entries as single-selection rows with a name, a
 * Glide-loaded icon and a VIP badge. Row background and text colour come from the standard theme
 * preset when showVipMarks is set, and from the active theme otherwise. A click always reaches the
 * registered listener. It moves the selection only when the account has VIP time left or the item
 * is not VIP, and then redraws the whole list.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvodex.aikeyboard.R
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.model.AIModeItem
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.data.theme.ThemePresets

class ModeAdapter(
    context: Context?,
    private var items: List<AIModeItem>,
    private val showVipMarks: Boolean = false
) :
    RecyclerView.Adapter<ModeAdapter.ModeViewHolder>() {

    /**
     * Starts at 0, so the first row shows as selected until another is chosen.
     */
    private var selectedPosition = 0
    private var listener: OnItemClickListener? = null

    private val primaryColor = ThemeManager.activeTheme.primaryColor

    private var theme:Theme = ThemeManager.activeTheme

    private val inflater = LayoutInflater.from(context)

    inner class ModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(R.id.tv_name)
        val avatarView: ImageView? = itemView.findViewById(R.id.iv_avatar)
        val vipView: ImageView? = itemView.findViewById(R.id.iv_vip)

        val rootView: ConstraintLayout? = itemView.findViewById(R.id.root)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder {
        val view = inflater.inflate(R.layout.item_mode, parent, false)
        return ModeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ModeViewHolder, position: Int) {
        val item = items[position]
        holder.nameView?.text = item.getTranslationName()
        holder.rootView?.let {
            val bgResource = if (showVipMarks) ThemePresets.standard.itemBackground
            else ThemeManager.activeTheme.itemBackground
            it.setBackgroundResource(bgResource)
        }
        // Set on every bind, so a reused holder loses the selected state unless it now sits at
        // selectedPosition.
        holder.itemView.isSelected = selectedPosition == position
        Glide.with(holder.avatarView!!.context)
            .load(item.icon).into(holder.avatarView)
        val textColor = if(showVipMarks) ThemePresets.standard.itemTextColor
        else ThemeManager.activeTheme.itemTextColor
        holder.nameView?.setTextColor(holder.rootView?.context?.getColor(textColor) ?: 0)
        // With VIP time left the badge is hidden on every row; otherwise it shows only for items
        // with is_vip == 1.
        val vipVisibility = if(AccountManager.getVIPRemainTime() > 0){
            View.INVISIBLE
        }else if(item.is_vip == 1){
            View.VISIBLE
        }else{
            View.INVISIBLE
        }
        holder.vipView?.visibility = vipVisibility
        // Click handlers are attached only while a listener is set, so a listener set after
        // binding reaches only rows bound later.
        if (listener != null) {
            holder.itemView.setOnClickListener {
                onItemClicked(position,item,it)
            }
        }
    }

    private fun onItemClicked(position: Int,item:AIModeItem, it: View) {
        listener!!.onItemClick(this@ModeAdapter, it, position)
        // Example: with no VIP time, clicking an item with is_vip == 1 still notifies the listener
        // but leaves the selection where it was.
        if(AccountManager.getVIPRemainTime() > 0 || item.is_vip==0){
            setSelectedPosition(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the list without notifying, so a notify call must follow.
     */
    fun setItems(items: List<AIModeItem>) {
        this.items = items
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
