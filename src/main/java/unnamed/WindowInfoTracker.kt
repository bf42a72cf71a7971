/*
 * Builds a WindowInfoTracker that reports window layout info for an activity as a Flow. It is
 * backed by the window extensions component when that can be loaded, and by SidecarWindowBackend
 * otherwise. The result is passed through `factory`, which starts as IdentityTrackerFactory. The
 * file-level Suppress lets this code use library members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import android.content.Context
import androidx.window.layout.SafeWindowLayoutComponentProvider
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculatorCompat
import kotlinx.coroutines.flow.Flow

interface WindowInfoTracker {
    fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo>

    companion object {
        private val TAG = WindowInfoTracker::class.simpleName

        private var factory: WindowInfoTrackerFactory = IdentityTrackerFactory

        @JvmStatic
        fun create(context: Context): WindowInfoTracker {
            val backend: WindowBackend = getWindowBackend(context)
            // Each call looks up the backend again and builds a new tracker.
            val windowInfoTracker = WindowInfoFlowTracker(WindowMetricsCalculatorCompat, backend)
            return factory.decorate(windowInfoTracker)
        }

        private fun getWindowBackend(context: Context): WindowBackend {
            // Any Throwable from the extensions lookup, or a null component, falls back to
            // SidecarWindowBackend.
            return try {
                val windowLayoutComponent = SafeWindowLayoutComponentProvider.windowLayoutComponent
                windowLayoutComponent?.let {
                    ExtensionWindowInfoTracker(it)
                }
            } catch (t: Throwable) {
                null
            } ?: run {
                SidecarWindowBackend.getInstance(context)
            }
        }
    }
}
