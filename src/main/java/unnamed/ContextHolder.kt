package unnamed

import android.app.Activity
import android.app.Application
import android.app.Service
import android.app.backup.BackupAgent
import android.content.Context
import android.content.ContextWrapper

// *************************************************************************************************
// context holders
lateinit var appContext: Context

/**
 * Checks if this [Context] instance might lead to a memory leak (in other words, should never be
 * held unless passed from an owner).
 *
 * This method is used together with [setAppContext] in order to ensure that
 * the application context is never replaced by a context that could leak memory.
 */
fun Context.canLeakMemory(): Boolean {
    // Returns true for Activity, Service, BackupAgent and wrappers over them; Application returns
    // false.
    return when (this) {
        // Always safe.
        is Application -> false
        // Never safe.
        is Activity, is Service, is BackupAgent -> true
        // All wrappers must be checked individually.
        is ContextWrapper -> {
            // A wrapper whose base is itself has no base context and counts as leaking.
            if (baseContext !== this) {
                baseContext.canLeakMemory()
            } else {
                // No base context.
                true
            }
        }
        // Other implementations.
        else -> applicationContext == null
    }
}

@JvmName("injectAsAppContext")
fun Context.setAppContext() {
    // Only a context for which canLeakMemory() is false may become appContext; any other throws
    // IllegalArgumentException.
    require(!canLeakMemory()) { "The passed Context($this) would leak memory!" }
    appContext = this
}
