// Stand-in for the Decorator library's AbstractMarginDecoration (io.cabriole.decorator), which no
// registry here serves: hands each laid-out item's adapter position and the layout manager to the
// subclass, unless the lookup says the item takes no decoration.
package io.cabriole.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractMarginDecoration(private var decorationLookup: DecorationLookup?) :
    RecyclerView.ItemDecoration() {

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager ?: return
        val holder = parent.getChildViewHolder(view)
        if (position == RecyclerView.NO_POSITION ||
            decorationLookup?.shouldApplyDecoration(holder, layoutManager.itemCount) == false
        ) {
            outRect.setEmpty()
            return
        }
        getItemOffsets(outRect, view, position, parent, state, layoutManager)
    }

    abstract fun getItemOffsets(
        outRect: Rect,
        view: View,
        position: Int,
        parent: RecyclerView,
        state: RecyclerView.State,
        layoutManager: RecyclerView.LayoutManager
    )
}
