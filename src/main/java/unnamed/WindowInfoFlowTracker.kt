@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.WindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculator
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each collection of the flow registers its own backend callback.
 */
class WindowInfoFlowTracker(
    private val windowMetricsCalculator: WindowMetricsCalculator,
    private val windowBackend: WindowBackend
) : WindowInfoTracker {
    /**
     * A method to obtain a [Flow] of [WindowLayoutInfo] when provided [Activity].
     */
    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> =
        flow {
            // Backing channel for the layout snapshots; buffers up to 10 of them
            // before they are emitted.
            val layoutInfoChannel =
                Channel<WindowLayoutInfo>(
                    10,
                    // Drop the oldest value in the event that the [Channel] gets backed up.
                    onBufferOverflow = BufferOverflow.DROP_OLDEST
                )
            // With DROP_OLDEST, trySend never suspends the backend's callback; it fails only once
            // the channel is closed.
            val layoutStateChangeCallback =
                Consumer<WindowLayoutInfo> { newSnapshot -> layoutInfoChannel.trySend(newSnapshot) }

            // Runnable::run delivers updates on whichever thread the backend calls from.
            windowBackend.registerLayoutChangeCallback(
                activity,
                Runnable::run,
                layoutStateChangeCallback
            )
            // The channel is never closed here, so the loop ends only on cancellation; finally
            // then unregisters the callback.
            try {
                for (newWindowLayoutInfo in layoutInfoChannel) {
                    emit(newWindowLayoutInfo)
                }
            } finally {
                windowBackend.unregisterLayoutChangeCallback(layoutStateChangeCallback)
            }
        }

    companion object
}
