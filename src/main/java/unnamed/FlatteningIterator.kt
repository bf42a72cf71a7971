/*
 * Walks a tree depth-first, returning each item before its children. A non-empty child iterator is
 * pushed over the parent's, and exhausted iterators are popped at once.
 */
package unnamed

class FlatteningIterator<E>(
    private var current: Iterator<E>,
    private val getChildren: (E) -> Iterator<E>?,
) : Iterator<E> {
    private val stack: MutableList<Iterator<E>> = mutableListOf()

    private fun advance(item: E) {
        val childIterator: Iterator<E>? = getChildren(item)
        if (childIterator?.hasNext() == true) {
            stack.add(current)
            current = childIterator
        } else {
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last()
                stack.removeLast()
            }
        }
    }

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): E = current.next().also { advance(it) }
}
