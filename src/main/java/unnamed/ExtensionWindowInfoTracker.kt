/*
 * Forwards window-extension layout updates to androidx window layout callbacks, with one extension
 * listener per activity. registerLayoutChangeCallback creates an ActivityWindowLayoutListener the
 * first time an activity appears and registers it with windowComponent; later callbacks for that
 * activity join the same listener. Each update is mapped through WindowLayoutMapper, cached, and
 * passed to every callback, and a newly added callback gets the cached layout at once. The outer
 * lock guards the two maps, while each listener has its own lock for its callback set and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import androidx.core.util.Consumer as CoreConsumer
import androidx.window.layout.WindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo as ExtensionWindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer
import kotlin.concurrent.withLock

internal class ExtensionWindowInfoTracker internal constructor(internal val windowComponent: WindowLayoutComponent) : WindowBackend {

    internal val lock: ReentrantLock = ReentrantLock()
    /**
     * Holds at most one listener per activity, shared by all callbacks of that activity.
     */
    internal val activityListeners = mutableMapOf<Activity, ActivityWindowLayoutListener>()
    /**
     * Reverse map that lets unregister find the activity from the callback alone.
     */
    internal val callbackActivities = mutableMapOf<CoreConsumer<WindowLayoutInfo>, Activity>()

    override fun registerLayoutChangeCallback(activity: Activity, executor: Executor, callback: CoreConsumer<WindowLayoutInfo>) {
        lock.withLock {
            val activityListener = activityListeners[activity]
            if (activityListener == null) {
                val newActivityListener = ActivityWindowLayoutListener(activity)
                activityListeners[activity] = newActivityListener
                callbackActivities[callback] = activity
                newActivityListener.addListener(callback)
                // Registration with windowComponent happens after the callback is in the set, so
                // the first update delivered already reaches it.
                windowComponent.addWindowLayoutInfoListener(activity, newActivityListener)
            } else {
                // Adding the same callback again changes nothing, since listeners is a set and the
                // map keeps one entry per callback.
                activityListener.addListener(callback)
                callbackActivities[callback] = activity
            }
        }
    }

    override fun unregisterLayoutChangeCallback(callback: CoreConsumer<WindowLayoutInfo>) {
        lock.withLock {
            // An unknown or already removed callback returns without any change.
            val activity = callbackActivities[callback] ?: return
            val activityListener = activityListeners[activity] ?: return
            activityListener.removeListener(callback)
            callbackActivities.remove(callback)
            // Once the last callback of an activity is gone, it unregisters from windowComponent and
            // drops the activity, so a later callback registers anew.
            if (activityListener.hasNoListeners()) {
                activityListeners.remove(activity)
                windowComponent.removeWindowLayoutInfoListener(activityListener)
            }
        }
    }

    internal class ActivityWindowLayoutListener(internal val activity: Activity) : Consumer<ExtensionWindowLayoutInfo> {

        internal val lock: ReentrantLock = ReentrantLock()

        internal val listeners = mutableSetOf<CoreConsumer<WindowLayoutInfo>>()

        /**
         * Stays null until the first update arrives, so callbacks added before then receive
         * nothing at once.
         */
        internal var latestInfo: WindowLayoutInfo? = null

        internal fun addListener(listener: CoreConsumer<WindowLayoutInfo>) {
            lock.withLock {
                val latestInfo = latestInfo
                if (latestInfo != null) {
                    // The cached layout is replayed before the listener joins, so it starts from
                    // the current layout, not from the next change.
                    listener.accept(latestInfo)
                }
                listeners.add(listener)
            }
        }

        internal fun removeListener(listener: CoreConsumer<WindowLayoutInfo>) {
            lock.withLock {
                listeners.remove(listener)
            }
        }

        internal fun hasNoListeners(): Boolean = listeners.isEmpty()

        internal fun onWindowLayoutChanged(value: ExtensionWindowLayoutInfo) {
            lock.withLock {
                // The mapped result is cached and sent to every listener under the same lock as
                // addListener, so no listener misses it or gets it twice.
                val newLatestInfo = WindowLayoutMapper.mapWindowLayoutInfo(activity, value)
                latestInfo = newLatestInfo
                for (listener in listeners) {
                    listener.accept(newLatestInfo)
                }
            }
        }

        /**
         * Entry point called by windowComponent; it delegates to onWindowLayoutChanged.
         */
        override fun accept(value: ExtensionWindowLayoutInfo) {
            onWindowLayoutChanged(value)
        }
    }
}
