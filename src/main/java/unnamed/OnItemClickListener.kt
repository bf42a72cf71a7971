/*
 * A single-method click callback, so a Kotlin lambda can implement it.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** 列表项点击回调 */
fun interface OnItemClickListener {
    fun onItemClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int)
}
