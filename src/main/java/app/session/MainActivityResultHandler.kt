/*
 * Reacts to results returned to the main screen from launched activities, with requestCode
 * choosing the branch for each instance. Every branch ignores results other than RESULT_OK. On
 * success it reads extras from the returned Intent and drives the activity. It either refreshes
 * data and the second tab or resets the drawer and tab through settingDrawerAndTab2. It also moves
 * to a returned "url", pushes a returned "cartCount" into viewModel.eventState, and asks the home
 * fragment to re-check login when "reLogin" is set. Branch 2 can instead start LoginActivity
 * through the view model's login launcher.
 */
package app.session

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui3.HomeFragment
import com.norronia.mall.base.log
import com.norronia.mall.view.LoginActivity
import com.norronia.mall.view.MainActivity
import com.norronia.mall.viewmodel.MainViewModel

class MainActivityResultHandler(
    private val viewModel: MainViewModel,
    private val activity: MainActivity,
    // selects which launcher's result this instance handles
    private val requestCode: Int,
) : ActivityResultCallback<ActivityResult> {
    /**
     * Activity results are delivered on the main thread, which is why eventState can be set with
     * setValue here.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (requestCode) {
            // Branch 0: a true "isLoginRefresh" resets the drawer and tab, otherwise data and tab
            // 2 are refreshed. Example: isLoginRefresh=false and url="x" refreshes first, then
            // calls moveUrl("x").
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.getData()
                    // A missing Intent and a missing extra both count as false.
                    val isLoginRefresh =
                        intent?.getBooleanExtra("isLoginRefresh", false) ?: false
                    var homeFragment: HomeFragment? = null
                    val url = intent?.getStringExtra("url")
                    val cartCount = intent?.getStringExtra("cartCount")
                    if (isLoginRefresh) {
                        activity.settingDrawerAndTab2()
                    } else {
                        activity.refreshData()
                        activity.updateTab2()
                    }
                    if (url != null) {
                        activity.moveUrl(url)
                    }
                    if (cartCount != null) {
                        viewModel.eventState.setValue(cartCount)
                    }
                    // reLogin is read only when the Intent exists, after the refresh, url and cart
                    // steps above have already run.
                    if (intent != null) {
                        val reLogin =
                            intent.getBooleanExtra("reLogin", false)
                        if (reLogin) {
                            log("reLogin true")
                            // The home fragment is found by the tag "f0". If no fragment has that
                            // tag or it is not a HomeFragment, the re-login check is silently
                            // skipped.
                            val findFragment =
                                activity.supportFragmentManager.findFragmentByTag("f0")
                            if (findFragment is HomeFragment) {
                                homeFragment = findFragment
                            }
                            if (homeFragment != null) {
                                homeFragment.checkReLogin()
                            }
                        }
                    }
                }
            }

            // Branch 1 always refreshes before reading extras, where branch 0 may reset the drawer
            // instead. Its url, cartCount and reLogin handling then matches branch 0.
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.refreshData()
                    activity.updateTab2()
                    val intent = result.getData()
                    if (intent != null) {
                        val url = intent.getStringExtra("url")
                        if (url != null) {
                            activity.moveUrl(url)
                        }
                        val cartCount =
                            intent.getStringExtra("cartCount")
                        if (cartCount != null) {
                            viewModel.eventState.setValue(cartCount)
                        }
                        val reLogin =
                            intent.getBooleanExtra("reLogin", false)
                        if (reLogin) {
                            log("reLogin true")
                            val findFragment =
                                activity.supportFragmentManager.findFragmentByTag("f0")
                            if (findFragment is HomeFragment) {
                                val homeFragment = findFragment
                                homeFragment.checkReLogin()
                            }
                        }
                    }
                }
            }

            // Branch 2 checks three outcomes in order. "goLogin" equal to "login" wins over
            // "logout", and only when neither matches does it refresh and follow a "url".
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.getData()
                    val goLogin =
                        if (data?.getStringExtra("goLogin") == "login") true else false
                    if (goLogin) {
                        // Starts LoginActivity, whose result arrives through the callback
                        // registered with that launcher rather than returning to this call.
                        viewModel.loginActivityResultLauncher
                            .launch(
                                Intent(
                                    activity,
                                    LoginActivity::class.java,
                                )
                            )
                    } else if (data?.getStringExtra("logout") == "logout") {
                        activity.settingDrawerAndTab2()
                    } else {
                        activity.refreshData()
                        activity.updateTab2()
                        // A link picked in the notice popup (PopupActivity) is followed.
                        data?.getStringExtra("url")?.let { activity.moveUrl(it) }
                    }
                }
            }

            // Branch 3: a set "reLogin" only triggers the home fragment's re-login check and skips
            // both the drawer reset and the url. Otherwise it resets the drawer and tab and
            // follows a returned url. This branch never reads cartCount.
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.getData()
                    // The check short-circuits, so a null Intent means no re-login.
                    val reLogin =
                        intent != null && intent.getBooleanExtra("reLogin", false)
                    if (reLogin) {
                        log("reLogin true")
                        val findFragment =
                            activity.supportFragmentManager.findFragmentByTag("f0")
                        if (findFragment is HomeFragment) {
                            val homeFragment = findFragment
                            homeFragment.checkReLogin()
                        }
                    } else {
                        activity.settingDrawerAndTab2()
                        if (intent != null) {
                            val url = intent.getStringExtra("url")
                            if (url != null) {
                                activity.moveUrl(url)
                            }
                        }
                    }
                }
            }

            else -> {
                // Any other request code refreshes and applies url and cartCount, but never looks
                // at reLogin.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.refreshData()
                    activity.updateTab2()
                    val intent = result.getData()
                    if (intent != null) {
                        val url = intent.getStringExtra("url")
                        if (url != null) {
                            activity.moveUrl(url)
                        }
                        val cartCount =
                            intent.getStringExtra("cartCount")
                        if (cartCount != null) {
                            viewModel.eventState.setValue(cartCount)
                        }
                    }
                }
            }
        }
    }

}
