/*
 * Dispatches login-screen work by an integer action id. Each branch starts a LoginSnsClient
 * sign-in or unlink with a handler or bridge built from the activity and a mode number, launches a
 * lifecycle task, or runs the back-press callback. Action 6 chains into action 3 by posting a new
 * instance to the UI thread.
 */
package app.ui3

import androidx.lifecycle.lifecycleScope
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs one of the login screen's tasks, selected by the action id.
class LoginActionRunnable(
    val activity: LoginActivity,
    val action: Int
) : Runnable {

    override fun run() {
        val a = activity
        when(action){
            0 -> {
                val handler = LoginViewHandler(a, 2)
                log("네이버 언링크 시작")
                // Launched on a fresh Main-dispatcher scope that is not bound to the activity
                // lifecycle; the unlink result is passed to the mode-2 handler.
                CoroutineScope(Dispatchers.Main).launch { LoginSnsClient.naverUnlink(a) { handler(it) } }
            }
            1 -> LoginSnsClient.kakaoLogin(a, LoginLinkHandler(a, 1))
            2 -> LoginSnsClient.kakaoLogin(a, LoginLinkHandler(a, 2))
            3 -> a.lifecycleScope.launch(block = LoginLifecycleTask(a, null))
            4 -> LoginSnsClient.kakaoLogin(a, LoginLinkHandler(a, 0))
            5 -> a.onBackPressedCallback.handleOnBackPressed()
            6 -> {
                a.toast("상품이 장바구니에 쏙- 담겼어요!")
                a.runOnUiThread(LoginActionRunnable(a, 3))
            }
            7 -> {
                val packageManager = a.packageManager
                LoginSnsClient.naverLogin(a, packageManager, NaverSnsBridge(a, 1))
            }
            8 -> {
                val packageManager = a.packageManager
                LoginSnsClient.naverLogin(a, packageManager, NaverSnsBridge(a, 2))
            }
            else -> {
                // Any id outside 0–8, negatives included, ends here and starts Naver login with
                // bridge mode 0.
                val packageManager = a.packageManager
                LoginSnsClient.naverLogin(a, packageManager, NaverSnsBridge(a, 0))
            }
        }
    }
}
