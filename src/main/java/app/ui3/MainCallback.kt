/*
 * Turns asynchronous results from the main screen's view model, dynamic links, settings and
 * dialogs into UI updates and further requests on MainActivity. One class serves many unrelated
 * callbacks: the integer kind given at construction picks the branch that runs. Each branch casts
 * the untyped argument to what that branch expects. Several branches pass another MainCallback,
 * MainActivityFunction or listener to the view model, which chains the startup steps. For example,
 * kind 8 leads to kind 12, which leads to either a token check or a banner load. Most branches
 * finish by navigating through moveUrl or by showing the next popup.
 */
package app.ui3

import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui2.MultiDialogFragment
import co.ab180.airbridge.Airbridge
import com.bumptech.glide.Glide
import com.norronia.mall.R
import com.norronia.mall.base.AppData
import com.norronia.mall.base.Const
import com.norronia.mall.base.EventData
import com.norronia.mall.base.ReissueTokenResponse
import com.norronia.mall.base.UserData
import com.norronia.mall.base.getNowTimeStampNoSeconds
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.view.MainActivity
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.ralvotro.mpm.event.IMQAOnClickListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.norronia.mall.viewmodel.MainViewModel
import app.session.tutorialFlagSaver
import com.google.firebase.installations.FirebaseInstallations
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * One instance serves exactly one kind for its whole life, because kind is read-only and set only
 * here; to handle another result, build a new instance with a different kind.
 */
class MainCallback(
    val activity: MainActivity,
    private val kind: Int
) :
    (Any?) -> Unit {
    /**
     * The cast in each branch throws ClassCastException if the caller passes the wrong type, and
     * the non-nullable casts also throw on null.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 stores a dynamic link for later use instead of opening it; kind 3 below
                // opens it at once.
                val data: PendingDynamicLinkData? = p1 as PendingDynamicLinkData?

                if (data != null) {
                    val uri: Uri? = data.link
                    log("다이나믹 링크 : $uri")
                    var dataString = "$uri"
                    if (dataString.startsWith("https://www.")) {
                        // String.replace rewrites every occurrence of the www prefix, not just the
                        // leading one, so the stored link points at the m host.
                        dataString = dataString.replace("https://www.", "https://m.")
                    }
                    // The link text and the isLoggedIn flag both go on the view model, so they
                    // outlive this callback; a null link is stored as the text "null".
                    activity.viewModel.lastDate = dataString
                    activity.viewModel.isLoggedIn = true
                }
            }

            1 -> {
                val cartCount: String? = p1 as String?

                if (cartCount.isNullOrEmpty()) {
                    activity.binding.cartBadge.cartCount.text = "0"
                } else {
                    // The badge is capped at two digits: "99" shows as 99, while "100" or "250"
                    // shows as "99+"; a null or empty count shows 0.
                    val count = cartCount.toInt()
                    activity.binding.cartBadge.cartCount.text =
                        if (count >= 100) "99+" else cartCount
                }
            }

            2 -> {
                val banners: List<EventData> = p1 as List<EventData>

                // Only the first banner of each type is used; any later banner with the same type
                // is ignored.
                val floatingBanner = banners.firstOrNull { it.type == "floating" }
                val topBanner = banners.firstOrNull { it.type == "top" }

                // loadUserInfo runs only when there is no usable floating banner; when the banner
                // is shown, this method does not call it.
                if (floatingBanner == null) {
                    activity.loadUserInfo()
                } else {
                    if (floatingBanner.use_yn == "Y") {
                        // The banner coroutine and the animation job are launched separately in
                        // lifecycleScope, so both are cancelled when the activity's lifecycle
                        // ends, and neither waits for the other.
                        activity.lifecycleScope.launch(block = MainEventBannerCoroutine(activity, floatingBanner, null) as suspend CoroutineScope.() -> Unit)
                        // The banner's entrance (or its skip when shown today) runs as MainAnimationJob.
                        activity.lifecycleScope.launch { MainAnimationJob(activity).run() }
                    } else {
                        activity.loadUserInfo()
                    }
                }

                if (topBanner == null) {
                    activity.binding.bannerView.visibility = View.GONE
                } else {
                    if (topBanner.use_yn == "Y") {
                        // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache, so a
                        // new image placed behind the same URL is fetched again on a later start.
                        Glide.with(activity.binding.bannerView.context)
                            .load(topBanner.imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop()
                            .into(activity.binding.bannerView)
                        // This path never sets the view's visibility, so the banner keeps whatever
                        // visibility the layout or an earlier call gave it.
                        activity.binding.bannerView.setOnClickListener(
                            IMQAOnClickListener.newInstance(
                                MainEventClickListener(
                                    activity,
                                    topBanner,
                                    0
                                ),
                                296
                            )
                        )
                    } else {
                        activity.binding.bannerView.visibility = View.GONE
                    }
                }
            }

            3 -> {
                val data: PendingDynamicLinkData? = p1 as PendingDynamicLinkData?

                if (data != null) {
                    val uri: Uri? = data.link
                    log("다이나믹 링크 : $uri")
                    // A null link becomes the text "null", which starts with neither prefix and is
                    // passed unchanged to moveUrl.
                    val dataString = "$uri"
                    if (dataString.startsWith("https://www.")) {
                        activity.moveUrl(dataString.replace("https://www.", "https://m."))
                    } else {
                        activity.moveUrl(dataString)
                    }
                }
            }

            4 -> {
                // Kind 4 handles the push consent choice: a tick saves the preference, updates the
                // view model, sends the analytics event and shows a timestamped toast.
                val isChecked: Boolean = p1 as Boolean

                if (isChecked) {
                    activity.viewModel.saveBoolean("pushDataAPI", true)
                    activity.viewModel.setPushEnabled(isChecked)

                    // The analytics event is sent only on acceptance; kind 22 below does the same
                    // work without this event.
                    Airbridge.trackEvent("accept_push")

                    toast(
                        activity,
                        "광고성 정보(PUSH) 수신 동의 되었습니다. (${getNowTimeStampNoSeconds()})"
                    )
                }
                // The next popup appears whether or not consent was given.
                activity.showPopup()
            }

            5 -> {
                val isChecked: Boolean = p1 as Boolean

                // Before recording consent, kind 5 checks whether the system lets the app post
                // notifications at all.
                if (isChecked) {
                    val notificationManager = NotificationManagerCompat.from(activity)
                    val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

                    if (!areNotificationsEnabled) {
                        // If notifications are blocked, the preference is not saved here; the
                        // Settings and Cancel buttons hand control to MainActivityFunction kinds 5
                        // and 6, and no popup is shown yet.
                        showAlert(
                            activity,
                            content = R.string.pushEnable,
                            positiveButton = Pair("설정", MainActivityFunction(activity, 5)),
                            negativeButton = Pair("취소", MainActivityFunction(activity, 6))
                        )
                    } else {
                        toast(
                            activity,
                            "광고성 정보(PUSH) 수신 동의 되었습니다. (${getNowTimeStampNoSeconds()})"
                        )
                        // With notifications allowed, the popup is shown before the preference is
                        // saved and push is enabled.
                        activity.showPopup()
                        activity.viewModel.saveBoolean("pushDataAPI", true)
                        activity.viewModel.setPushEnabled(true)
                    }
                } else {
                    activity.showPopup()
                }
            }

            6 -> {
                val url: String = p1 as String

                activity.moveUrl(url)
            }

            7 -> {
                val imageUrl: String = p1 as String

                log("setThumbnailImg : $imageUrl")
                activity.lifecycleScope.launch(block = MainImageCoroutine(imageUrl, activity, null) as suspend CoroutineScope.() -> Unit)
            }

            8 -> {
                val s: String = p1 as String

                // An empty string starts a Firebase installation ID lookup, whose result goes to
                // ConfigListener kind 2; any other string goes straight on to loading the main
                // data.
                if (s.isEmpty()) {
                    FirebaseInstallations.getInstance().id
                        .addOnCompleteListener(ConfigListener(activity, 2))
                } else {
                    // The main data result comes back into this class as kind 12.
                    activity.viewModel.fetchMainData(MainCallback(activity, 12))
                }
            }

            9 -> {
                val url: String = p1 as String

                activity.moveUrl(url)
            }

            10 -> {
                val data = p1 as AppData

                try {
                    // When nowVersion equals this literal, every step below is skipped: no alert
                    // appears, splashDone is not set and nothing is scheduled.
                    if (data.nowVersion != "시스템점검") {
                        // The comparison is left to MainViewModel.isVersionOutdated; any exception
                        // it throws falls through to the catch below.
                        val isOutdated = MainViewModel.isVersionOutdated(
                            data.nowVersion,
                            data.serverVersion
                        )
                        if (isOutdated) {
                            // A forced update gets only the update button, so the alert offers no
                            // way to decline.
                            if (data.forceUpdate) {
                                showAlert(
                                    activity,
                                    content = "새 버전이 업데이트 되었습니다.\n지금 바로 업데이트 하십니까?",
                                    positiveButton = Pair(
                                        "업데이트",
                                        MainActivityFunction(activity, 2)
                                    )
                                )
                            } else {
                                // An optional update adds a Cancel button that runs
                                // MainActivityFunction kind 4.
                                showAlert(
                                    activity,
                                    content = "새 버전이 업데이트 되었습니다.\n지금 바로 업데이트 하십니까?",
                                    positiveButton = Pair(
                                        "업데이트",
                                        MainActivityFunction(activity, 3)
                                    ),
                                    negativeButton = Pair(
                                        "취소",
                                        MainActivityFunction(activity, 4)
                                    )
                                )
                            }
                        } else {
                            // When the app is current, the splash is marked done, and the next
                            // step runs 3000 ms later on the main thread through
                            // DelayedActivityRunnable kind 0.
                            activity.viewModel.splashDone = true
                            Handler(Looper.getMainLooper()).postDelayed(DelayedActivityRunnable(activity, 0), 3000)
                        }
                    }
                } catch (e: Exception) {
                    // On any failure during the check, the splash is still marked done and the app
                    // goes on after the same 3000 ms delay, but through DelayedActivityRunnable
                    // kind 1.
                    activity.viewModel.splashDone = true
                    Handler(Looper.getMainLooper()).postDelayed(DelayedActivityRunnable(activity, 1), 3000)
                }
            }

            11 -> {
                val data: UserData = p1 as UserData

                // The user area shows either the user's name with a greeting and a logout button,
                // or a login prompt with the logout button hidden.
                if (data.isLogin) {
                    activity.binding.userArea.nameText.text = "${data.userName}님"
                    // OR-ing the underline flag adds it without clearing the other paint flags,
                    // and repeating the call leaves the flags unchanged.
                    activity.binding.userArea.nameText.paintFlags = activity.binding.userArea.nameText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    activity.binding.userArea.greetingText.text = " 반가워요!"

                    activity.binding.userArea.authButton.text = "로그아웃"
                    activity.binding.userArea.logoutButton.visibility = View.VISIBLE
                } else {
                    activity.binding.userArea.nameText.text = "로그인"
                    activity.binding.userArea.nameText.paintFlags = activity.binding.userArea.nameText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    activity.binding.userArea.greetingText.text = "이 필요합니다."
                    activity.binding.userArea.authButton.text = "로그인"
                    activity.binding.userArea.logoutButton.visibility = View.GONE
                }
            }

            12 -> {
                val data: UserData = p1 as UserData

                // With auto-login on, the stored access token is checked and the result goes to
                // UserLoginCallback kind 5 together with this user data; otherwise banners load
                // and go to MainActivityFunction kind 9.
                if (data.isAutoLogin) {

                    activity.viewModel.checkAccessToken(
                        data.accessToken,
                        UserLoginCallback(activity, 5, data)
                    )

                } else {
                    activity.viewModel.loadBanners(MainActivityFunction(activity, 9))
                }
            }

            // Kind 13 updates the user area exactly as kind 11 does.
            13 -> {
                val data: UserData = p1 as UserData

                if (data.isLogin) {
                    activity.binding.userArea.nameText.text = "${data.userName}님"
                    activity.binding.userArea.nameText.paintFlags = activity.binding.userArea.nameText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    activity.binding.userArea.greetingText.text = " 반가워요!"

                    activity.binding.userArea.authButton.text = "로그아웃"
                    activity.binding.userArea.logoutButton.visibility = View.VISIBLE
                } else {
                    activity.binding.userArea.nameText.text = "로그인"
                    activity.binding.userArea.nameText.paintFlags = activity.binding.userArea.nameText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    activity.binding.userArea.greetingText.text = "이 필요합니다."
                    activity.binding.userArea.authButton.text = "로그인"
                    activity.binding.userArea.logoutButton.visibility = View.GONE
                }
            }

            // Kinds 14 to 17 all open the URL and then stop the slider.
            14 -> {
                val url: String = p1 as String

                activity.moveUrl(url)
                activity.stopSlider()
            }

            15 -> {
                val url = p1 as String

                activity.moveUrl(url)
                activity.stopSlider()
            }

            16 -> {
                val s = p1 as String

                activity.moveUrl(s)
                activity.stopSlider()
            }

            17 -> {
                val s = p1 as String

                activity.moveUrl(s)
                activity.stopSlider()
            }

            18 -> {
                val isTutorialChecked: Boolean = p1 as Boolean

                // An unchecked tutorial flag shows the tutorial dialog; once it has been seen, the
                // regular popup is shown instead.
                if (!isTutorialChecked) {
                    val model = activity.viewModel
                    // The flag save is launched only after the dialog is shown, so it does not run
                    // if showing the dialog throws. That exception is logged.
                    try {
                        // On this path the regular popup is not shown by this method; the dialog
                        // receives MainActivityFunction kind 7 as its callback.
                        MultiDialogFragment(MainActivityFunction(activity, 7), 4).show(
                            activity.supportFragmentManager,
                            ""
                        )
                        // The save runs in viewModelScope, so it can finish even if the activity
                        // goes away first.
                        model.viewModelScope.launch { tutorialFlagSaver(model) }
                    } catch (e: Exception) {
                        log("tutorial dialog error message : " + e.message)
                    }
                } else {
                    try {
                        // Failures while showing the popup are logged and then dropped, so the
                        // callback never throws from here.
                        activity.showPopup()
                    } catch (e: Exception) {
                        log("showPopup() error message : " + e.message)
                    }
                }
            }

            19 -> {
                val data: UserData = p1 as UserData

                // The account tap goes to the my-page URL for a logged-in user and to the login
                // page for anyone else.
                if (data.isLogin) {
                    activity.moveUrl(Const.MY_PAGE_URL)
                } else {
                    activity.moveUrl(Const.LOGIN_URL)
                }
            }

            20 -> {
                val data: UserData = p1 as UserData

                // A logged-in user triggers a banner reload handled by MainActivityFunction kind
                // 8; a user who is not logged in is sent to the login page.
                if (data.isLogin) {
                    activity.viewModel.loadBanners(MainActivityFunction(activity, 8))
                } else {
                    activity.moveUrl(Const.LOGIN_URL)
                }
            }

            21 -> {
                val it: ReissueTokenResponse = p1 as ReissueTokenResponse

                log("reissueToken response : $it")
                // The drawer and tab are set up only when the reissue succeeded and the withdrawYn
                // flag is "N"; any other result falls back to loading banners, the same as a user
                // without auto-login in kind 12.
                if (it.result == "SUCCESS" && it.withdrawYn == "N") {
                    activity.settingDrawerAndTab2()
                } else {
                    activity.viewModel.loadBanners(MainActivityFunction(activity, 9))
                }
            }

            22 -> {
                // Kind 22 repeats kind 4 without the analytics event.
                val isChecked: Boolean = p1 as Boolean

                if (isChecked) {
                    activity.viewModel.saveBoolean("pushDataAPI", true)
                    activity.viewModel.setPushEnabled(isChecked)
                    toast(
                        activity,
                        "광고성 정보(PUSH) 수신 동의 되었습니다. (${getNowTimeStampNoSeconds()})"
                    )
                }
                activity.showPopup()
            }

            23 -> {
                val dataString: String? = p1 as String?

                if (activity.viewModel.isFirstRun) {
                    activity.loadSettings()
                }
                // Only URLs under Const.BASE_URL are opened; any other URL is dropped without
                // notice.
                if (dataString!!.startsWith(Const.BASE_URL)) {
                    activity.moveUrl(dataString)
                }
            }

            else -> {
                // Any kind not listed above, including kinds outside 0 to 23, behaves exactly like
                // kind 23.
                val dataString: String? = p1 as String?

                if (activity.viewModel.isFirstRun) {
                    activity.loadSettings()
                }
                if (dataString!!.startsWith(Const.BASE_URL)) {
                    activity.moveUrl(dataString)
                }
            }
        }
    }
}
