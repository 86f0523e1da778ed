/*
 * Wraps a fixed-size object pool so that acquire and release both run under one shared lock.
 */
package app.queue

import androidx.core.util.Pools

class SyncQueue(size: Int) : Pools.SimplePool<Any>(size) {
    val lock = Any()

    override fun release(instance: Any): Boolean = synchronized(lock) {
        super.release(instance)
        }

    override fun acquire(): Any? {
        return synchronized(lock) { super.acquire() }
    }


}
