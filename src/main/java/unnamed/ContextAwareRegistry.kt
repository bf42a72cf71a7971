/*
 * Holds an optional context and a set of listeners. setContext stores the context and notifies
 * every listener, and a listener added after a context is set is called at once.
 */
package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextAwareRegistry {

    /**
     * Being copy-on-write, each notification pass iterates a snapshot, and adding a listener twice
     * keeps one entry.
     */
    val listeners: MutableSet<OnContextAvailableListener> =
        CopyOnWriteArraySet()

    @Volatile
    var appContext: Context? = null

    fun setContext(context: Context) {
        appContext = context
        listeners.forEach { listener ->
            listener.onContextAvailable(context)
        }
    }

    fun addListener(listener: OnContextAvailableListener) {
        appContext?.also {
            listener.onContextAvailable(it)
        }
        listeners.add(listener)
    }


    fun clearContext() {
        appContext = null
    }
}
