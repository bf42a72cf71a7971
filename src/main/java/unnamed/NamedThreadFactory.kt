/*
 * Creates threads named poolName-thread-N, numbered from 1, in the security manager's thread group
 * or, when there is none, the caller's group.
 */
package unnamed

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(poolName: String, private val daemon: Boolean) : ThreadFactory {
    private val threadCounter: AtomicInteger = AtomicInteger(1)
    private val group: ThreadGroup
    private val namePrefix: String

    init {
        val s = System.getSecurityManager()
        group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
        namePrefix = poolName + "-thread-"
    }

    override fun newThread(r: Runnable): Thread {
        // getAndIncrement is atomic, so concurrent calls never reuse a number. A stack size of 0
        // leaves the size to the VM.
        val t = Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0)
        t.isDaemon = daemon
        // A new thread inherits its creator's priority, so it is reset here to normal.
        if (t.priority != Thread.NORM_PRIORITY) {
            t.priority = Thread.NORM_PRIORITY
        }
        return t
    }
}
