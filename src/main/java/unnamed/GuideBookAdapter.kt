/*
 * Binds a list of guide entries to RecyclerView rows. Each row shows a numbered title, text and an
 * image, and the row's arrow folds and unfolds it. The fold flag is stored on the GuideModel
 * itself, so a toggled row keeps its state when it is recycled and bound again.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talvodex.aikeyboard.databinding.ItemGuideBinding
import com.talvodex.aikeyboard.models.GuideModel

class GuideBookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list replaces the reference and redraws every row; changes made inside the
     * existing list are not announced to the adapter.
     */
    var items: MutableList<GuideModel> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GuideViewHolder instances.
        bind(holder as GuideViewHolder, position)
    }

    private fun bind(holder: GuideViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        val binding = ItemGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GuideViewHolder(binding)
    }

    inner class GuideViewHolder(val binding: ItemGuideBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GuideModel) {
            // Numbering is one-based with a leading zero, so position 0 gives "01. " before the
            // title.
            binding.tvTitle.text = "0${absoluteAdapterPosition + 1}. ${item.title}"
            binding.tvContent.text = item.content
            runIfAlive(binding.ivContent.context) {
                Glide.with(binding.ivContent).load(item.imageRes).into(binding.ivContent)
            }
            if (item.isFold) {
                binding.tvContent.visibility = View.GONE
                binding.ivContent.visibility = View.GONE
                binding.ivArrow.rotation = 0.0f
            } else {
                binding.tvContent.visibility = View.VISIBLE
                binding.ivContent.visibility = View.VISIBLE
                binding.ivArrow.rotation = 180.0f
            }
            // Null or empty text and a zero image resource hide their views even when the row is
            // unfolded.
            if (item.content.isNullOrEmpty()) {
                binding.tvContent.visibility = View.GONE
            }
            if (item.imageRes == 0) {
                binding.ivContent.visibility = View.GONE
            }

            binding.ivArrow.setOnClickListener {
                // Clicks are blocked until the delayed post below makes the arrow clickable again
                // 500 ms later, so quick repeated taps cannot toggle the row twice.
                it.isClickable = false
                item.isFold = !item.isFold
                if (item.isFold) {
                    binding.tvContent.visibility = View.GONE
                    binding.ivContent.visibility = View.GONE
                    binding.ivArrow.rotation = 0.0f
                } else {
                    // Unfolding reapplies the same empty checks as bind, so missing text or image
                    // stays hidden.
                    binding.tvContent.visibility = if (item.content.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.ivContent.visibility = if (item.imageRes == 0) View.GONE else View.VISIBLE
                    binding.ivArrow.rotation = 180.0f
                }
                binding.ivArrow.postDelayed({
                    binding.ivArrow.isClickable = true
                }, 500)
            }
        }
    }
}
