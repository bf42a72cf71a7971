// Stand-in for the Decorator library's DecorationLookup (io.cabriole.decorator), which no registry
// here serves.
package io.cabriole.decorator

import androidx.recyclerview.widget.RecyclerView

/** Tells whether an item gets the decoration. */
interface DecorationLookup {
    fun shouldApplyDecoration(viewHolder: RecyclerView.ViewHolder, itemCount: Int): Boolean
}
