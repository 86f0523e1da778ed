/*
 * A Runnable that applies a login JSON result to LoginActivity, with the mode fixed by which
 * public constructor was used: (json, activity) gives 0 and (activity, json) gives 1. Mode 0
 * passes CART_CNT through checkLoginState and loginState, then checks again with IS_LOGIN. Mode 1
 * saves the data in a coroutine.
 */
package app.ui3

import androidx.lifecycle.viewModelScope
import app.ui2.MultiResultCallback
import com.norronia.mall.base.log
import com.norronia.mall.view.LoginActivity
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.session.LoginDataSaver

// Mode 0 applies the login page's JSON result, mode 1 hands the data to the view model.
class LoginResultTask private constructor(val mode: Int, val activity: LoginActivity, val json: String): Runnable {
    constructor(json: String, activity: LoginActivity) : this(0, activity, json)
    constructor(activity: LoginActivity, json: String) : this(1, activity, json)

    override fun run() {
        when (mode) {
            0 -> {
                // get throws when CART_CNT is absent, so that case ends run before any check,
                // unlike IS_LOGIN below.
                val cartCount = JSONObject(json).get("CART_CNT").toString()
                activity.viewModel.checkLoginState(LoginDataHandler(activity, cartCount))
                activity.viewModel.loginState.value = cartCount
                var isLogin = ""
                // A missing key is only logged, and the second check still runs with the default.
                try { isLogin = JSONObject(json).get("IS_LOGIN").toString() }
                catch (e: Exception) { log("IS_LOGIN exception") }
                // The swapped argument order picks a different LoginDataHandler constructor from
                // the call above.
                activity.viewModel.checkLoginState(LoginDataHandler(isLogin, activity))
            }
            else -> {
                val model = activity.viewModel
                val callback = MultiResultCallback(3, activity)
                // launch returns at once, so run ends before save finishes, and the work stops if
                // the view model's scope is cancelled.
                model.viewModelScope.launch { LoginDataSaver(json, model, callback).save() }
            }
        }
    }
}
