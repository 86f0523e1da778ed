package app.ui3

import android.app.Activity
import android.content.Intent
import app.session.NoMemberOrderSaver
import com.norronia.mall.view.LoginActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The guest purchase chosen on the log-in page (LoginActionRunnable 6, then 3, in the activity's
 * lifecycleScope): "noMemberOrder" is stored (NoMemberOrderSaver), then the log-in screen closes with
 * RESULT_OK and its cart count, so the page that asked for the log-in goes on as a guest.
 */
class LoginLifecycleTask(
    private val activity: LoginActivity,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NoMemberOrderSaver(activity.viewModel) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("cartCount", activity.viewModel.cartCount.value))
            activity.finish()
        }.save()
    }
}
