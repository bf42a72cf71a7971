/*
 * Looks up the main Looper and its thread once, when the object is first used.
 */
package unnamed

import android.os.Looper

object MainThreadUtils {
    val mainLooper: Looper = Looper.getMainLooper()
    val mainThread: Thread = mainLooper.thread
}
