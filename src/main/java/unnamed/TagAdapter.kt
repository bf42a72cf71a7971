/*
 * Shows a list of tags as selectable views and keeps the selection in selectedTags, which outlives
 * view recycling and list replacement; a tap toggles a tag and then calls selectionListener with
 * no arguments.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.aikeyboard.databinding.ItemTagBinding
import com.talvodex.common.extensions.model.TagModel

class TagAdapter : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {
    var tags: List<TagModel> = ArrayList()
        set(value) {
            field = value
            // Any new list rebinds every row through a full data-set change.
            notifyDataSetChanged()
        }

    val selectedTags: MutableSet<TagModel> = mutableSetOf()
    var selectionListener: (() -> Unit?)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(ItemTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bindItem(tags[position])
    }

    override fun getItemCount() = tags.size

    inner class TagViewHolder(private val binding: ItemTagBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(model: TagModel) {
            binding.tvTag.text = model.getTranslationName()
            // Rows are recycled, so the selected look is set from the set on every bind rather
            // than kept in the view.
            binding.tvTag.isSelected = selectedTags.contains(model)

            binding.tvTag.setOnClickListener {
                // Taps are ignored for 500 ms after each one, so a quick second tap does not
                // toggle the tag back.
                binding.tvTag.isClickable = false
                if (selectedTags.contains(model)) {
                    selectedTags.remove(model)
                    it.isSelected = false
                    selectionListener?.invoke()
                } else {
                    selectedTags.add(model)
                    it.isSelected = true
                    selectionListener?.invoke()
                }
                binding.tvTag.postDelayed({binding.tvTag.isClickable = true},500L)
            }
        }
    }
}
