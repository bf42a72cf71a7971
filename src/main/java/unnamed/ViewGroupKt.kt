/*
 * Lazy sequences over a ViewGroup's direct children and all its descendants; the descendant walk
 * feeds the child iterator to TreeIterator, which uses ViewDescendantsMapper to enter nested
 * groups.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

internal fun ViewGroup.children(): Sequence<View> = object : Sequence<View> {
    override fun iterator(): Iterator<View> = childIterator()
}

internal fun ViewGroup.descendants(): Sequence<View> = object : Sequence<View> {
    override fun iterator(): Iterator<View> =
        TreeIterator(children().iterator(), ViewDescendantsMapper)
}

internal fun ViewGroup.childIterator(): Iterator<View> = object : MutableIterator<View> {
    private var index = 0
    override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()
    override fun hasNext(): Boolean = index < childCount
    override fun remove() {
        // Decrements first so the view removed is the one just returned and the next child is not
        // skipped.
        removeViewAt(--index)
    }
}
