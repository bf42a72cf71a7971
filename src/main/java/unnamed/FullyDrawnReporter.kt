package unnamed

import java.util.concurrent.Executor

class FullyDrawnReporter(
    private val executor: Executor,
    private val reportFullyDrawn: () -> Unit
) {
    private val lock = Any()

    /**
     * A [Runnable] that runs [checkAndReport].
     */
    private val checkRunnable = Runnable { checkAndReport() }

    /**
     * Callbacks invoked once fully drawn has been reported.
     */
    private val callbacks: ArrayList<() -> Unit> = ArrayList()

    /**
     * Counter that blocks reporting while it is above 0.
     */
    private var counter: Int = 0

    /**
     * Whether a report check is pending.
     */
    private var reportPending = false

    /**
     * Set once fully drawn has been reported.
     */
    private var fullyDrawnReported = false

    /**
     * Reports fully drawn if the counter is 0 and it was not reported yet.
     */
    private fun checkAndReport() {
        synchronized(lock) {
            reportPending = false
            // fullyDrawnReported makes reporting happen at most once, and only while counter is 0.
            if (counter == 0 && !fullyDrawnReported) {
                reportFullyDrawn()
                invokePendingCallbacks()
            }
        }
    }

    fun invokePendingCallbacks() {
        synchronized(lock) {
            // The flag is set before the callbacks run and the list is cleared afterwards, so each
            // callback runs once. Calling this directly marks the report as done without calling
            // reportFullyDrawn.
            fullyDrawnReported = true
            callbacks.forEach { it() }
            callbacks.clear()
        }
    }

    /**
     * Whether fully drawn has been reported.
     */
    fun isFullyDrawnReported() =
        synchronized(lock) { fullyDrawnReported }
}
