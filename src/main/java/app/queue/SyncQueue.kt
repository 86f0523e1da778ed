package app.queue

/**
 * Both overrides take the same lock object, so the two calls never run at the same time on this
 * queue.
 */
class SyncQueue(size: Int) : B.d_2(size) {
    val lock = Any()

    override fun c(instance: Any): Boolean = synchronized(lock) {
        super.c(instance)
        }

    override fun g(): Any? {
        return synchronized(lock) { super.g() }
    }


}
