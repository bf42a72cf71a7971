/*
 * Keeps a PoolingContainerListenerHolder per view in a view tag, created on first lookup, and
 * tells holders to detach. This happens either for a view and all its descendants or for direct
 * children only. A second tag records whether a view is a pooling container.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import com.valmetia.imemodule.R

private val POOLING_CONTAINER_LISTENER_TAG_KEY: Int = R.id.pooling_container_listener_holder_tag
private val POOLING_CONTAINER_TAG_KEY: Int = R.id.is_pooling_container_tag

fun View.onDetachPoolingContainers() {
    // Each lookup creates and stores a holder on any view that has none.
    allViews.forEach { child ->
        val holder = getPoolingContainerListenerHolder(child)
        holder.onDetach()
    }
}

fun ViewGroup.onDetachChildPoolingContainers() {
    children.forEach { child ->
        val holder = getPoolingContainerListenerHolder(child)
        holder.onDetach()
    }
}

// Returns the holder stored in the view's tag, creating and storing one if absent.
fun getPoolingContainerListenerHolder(view: View): PoolingContainerListenerHolder {
    var listenerHolder = view.getTag(POOLING_CONTAINER_LISTENER_TAG_KEY) as PoolingContainerListenerHolder?
    if (listenerHolder == null) {
        listenerHolder = PoolingContainerListenerHolder()
        view.setTag(POOLING_CONTAINER_LISTENER_TAG_KEY, listenerHolder)
    }
    return listenerHolder
}

fun View.setPoolingContainer(isPoolingContainer: Boolean) {
    setTag(POOLING_CONTAINER_TAG_KEY, isPoolingContainer)
}
