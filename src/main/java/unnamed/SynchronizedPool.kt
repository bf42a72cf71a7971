/*
 * Lets a SimplePool be shared between threads by running acquire and release while holding one
 * lock.
 */
package unnamed

import androidx.core.util.Pools.SimplePool

internal open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    val lock = Any()



    override fun release(instance: T): Boolean = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire(): T? = synchronized(lock) {
        super.acquire()
    }


}
