/*
 * Images are set through notifyData, which replaces the list and rebinds everything; binding wraps
 * any position onto the list by modulo.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * 无限循环的图片列表：条目数为 Int.MAX_VALUE，第 position 项显示 images[position % images.size]。
 * itemLayout 的根布局是一个 ImageView。
 */
class InfiniteScrollAdapter(private val itemLayout: Int) :
    RecyclerView.Adapter<InfiniteScrollAdapter.ImageHolder>() {

    private var images: List<Int> = emptyList()

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /** 设置要循环显示的图片资源 */
    fun notifyData(images: List<Int>) {
        this.images = images
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false) as ImageView)

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // With 3 images, position 7 shows images[1]; because getItemCount returns 0 for an empty
        // list, this modulo never divides by zero.
        holder.imageView.setImageResource(images[position % images.size])
    }

    // 没有图片时为空列表，否则可以一直滚动下去
    override fun getItemCount(): Int = if (images.isEmpty()) 0 else Int.MAX_VALUE
}
