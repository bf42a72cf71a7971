/*
 * Turns a typed input into an Intent and an activity's result code and Intent back into a typed
 * output; subclasses may offer an immediate result instead.
 */
package unnamed

import android.content.Context
import android.content.Intent

abstract class ActivityContract<I, O> {
    class SynchronousResult<T>(val value: T)

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(
        context: Context,
        input: I,
    ): SynchronousResult<O>? = null
}
