/*
 * Supplies coroutine dispatchers to a Firebase component container. Each of the four shared
 * instances carries a kind number, and create maps that number to a qualifier annotation, fetches
 * the Executor registered under it and wraps it with asCoroutineDispatcher. The container must
 * already hold that qualified Executor when create runs.
 */
package app.di

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

// Looks up the executor registered under a qualifier and wraps it as a coroutine dispatcher
class ExecutorProvider(val kind: Int) : ComponentFactory<Any> {

    companion object {
        @JvmField
        val BLOCKING_EXECUTOR = ExecutorProvider(0)
        @JvmField
        val LITE_EXECUTOR = ExecutorProvider(1)
        @JvmField
        val BACKGROUND_EXECUTOR = ExecutorProvider(2)
        @JvmField
        val UI_EXECUTOR = ExecutorProvider(3)
    }

    /**
     * Kinds 0, 1 and 2 select the Blocking, Lightweight and Background executors, and any other
     * value, including 3, selects UiThread. A new dispatcher wrapper is built on every call, and
     * the cast throws if the fetched component is not an Executor.
     */
    override fun create(container: ComponentContainer): Any =
        when (kind) {
            0 -> (
                container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
                ).asCoroutineDispatcher()
            1 -> (
                container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
                ).asCoroutineDispatcher()
            2 -> (
                container.get(Qualified(Background::class.java, Executor::class.java)) as Executor
                ).asCoroutineDispatcher()
            else -> (
                container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
                ).asCoroutineDispatcher()
        }
}
