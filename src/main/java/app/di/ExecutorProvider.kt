package app.di

import app.context.CallContext
import app.qualifier.BackgroundQualifier
import app.qualifier.BlockingQualifier
import app.qualifier.LiteQualifier
import app.qualifier.UiQualifier
import app.component.AlertConfirmListener
import app.component.Qualified
import app.coroutine.CoroutineLauncher
import java.util.concurrent.Executor

// Looks up the executor registered under a qualifier and wraps it with CoroutineLauncher
class ExecutorProvider(val kind: Int) : AlertConfirmListener {

    /**
     * Shared instances, one per qualifier. kind picks which executor create() looks up.
     */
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
     * Each call fetches the executor from the container and wraps it. Any kind above 2 falls back
     * to the UI executor. The lookup result must be an Executor or the cast throws.
     */
    override fun create(container: CallContext): Any =
        when (kind) {
            0 -> CoroutineLauncher.fromExecutor(
                container.get(Qualified(BlockingQualifier::class.java, Executor::class.java)) as Executor
            )
            1 -> CoroutineLauncher.fromExecutor(
                container.get(Qualified(LiteQualifier::class.java, Executor::class.java)) as Executor
            )
            2 -> CoroutineLauncher.fromExecutor(
                container.get(Qualified(BackgroundQualifier::class.java, Executor::class.java)) as Executor
            )
            else -> CoroutineLauncher.fromExecutor(
                container.get(Qualified(UiQualifier::class.java, Executor::class.java)) as Executor
            )
        }
}
