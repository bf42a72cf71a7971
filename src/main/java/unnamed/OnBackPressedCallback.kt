@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.activity.Cancellable
import java.util.concurrent.CopyOnWriteArrayList

abstract class OnBackPressedCallback constructor(
    enabled: Boolean
) {
    /**
     * Copy-on-write iteration works on a snapshot, so a cancellable that removes itself during
     * cancel() does not break cancelAll.
     */
    private val cancellables = CopyOnWriteArrayList<Cancellable>()

    var isEnabled: Boolean = enabled
        set(value) {
            // The callback fires on every assignment, even when the value does not change.
            field = value
            enabledChangedCallback?.invoke()
        }

    /**
     * Invoked whenever [isEnabled] is set.
     */
    var enabledChangedCallback: (() -> Unit)? = null

    /**
     * Handles a back press.
     */
    abstract fun handleOnBackPressed()

    /**
     * Notifies the callback that a back gesture has started.
     *
     * @param [backEvent] metadata associated with current back event
     */
    open fun onBackStarted(backEvent: BackEventCompat) {
    }

    /**
     * Notifies the callback that a back gesture is in progress.
     *
     * @param [backEvent] metadata associated with current back event
     */
    open fun onBackProgressed(backEvent: BackEventCompat) {
    }

    /**
     * Notifies the callback that a back navigation has been cancelled.
     */
    open fun onBackCancelled() {
    }

    /**
     * Adds a [Cancellable] that [cancelAll] will cancel.
     *
     * @param cancellable to be added
     */
    fun addCancellable(cancellable: Cancellable) {
        cancellables.add(cancellable)
    }

    /**
     * Cancels every added [Cancellable].
     */
    fun cancelAll() {
        // Cancelled entries stay in the list until removeCancellable is called.
        for (cancellable in cancellables) {
            cancellable.cancel()
        }
    }

    /**
     * Removes a [Cancellable] from this callback.
     *
     * @param cancellable to be removed
     */
    fun removeCancellable(cancellable: Cancellable) {
        cancellables.remove(cancellable)
    }
}
