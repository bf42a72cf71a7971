package unnamed

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * The listeners kept in a view's tag; onDetach tells them, the last added first, that the pooling
 * container lets the view go (customview-poolingcontainer's holder, private to its file there).
 */
class PoolingContainerListenerHolder {
    private val listeners = ArrayList<PoolingContainerListener>()

    fun onDetach() {
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }
}
