/*
 * Routes the results of login, token, review, wish-list and biometric requests to whichever screen
 * asked for them. A caller builds one instance with two context values and an index, then passes
 * it as a plain (Any?) -> Unit callback. invoke casts the result and both context values to the
 * types that index expects. Most branches then start a screen, load a URL into a web view, or hand
 * off to another index-based callback such as MainActionCallback or SubActivityCallback, so the
 * chain continues elsewhere.
 */
package app.ui3

import android.content.Context
import android.content.Intent

import androidx.lifecycle.viewModelScope

import co.ab180.airbridge.Airbridge

import com.braze.Braze
import com.norronia.mall.R
import com.norronia.mall.base.AccessTokenResponse
import com.norronia.mall.base.Const
import com.norronia.mall.base.PhotoReviewResponse
import com.norronia.mall.base.Product
import com.norronia.mall.base.UserData
import com.norronia.mall.base.Zzim
import com.norronia.mall.base.getNowTimeStamp
import com.norronia.mall.base.getNowTimeStampNoSeconds
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.customview.CustomWebView
import com.norronia.mall.view.DealProductActivity
import com.norronia.mall.view.MainActivity
import com.norronia.mall.view.PhotoReviewDetailActivity
import com.norronia.mall.view.ProductActivity
import com.norronia.mall.view.SpecialActivity
import com.norronia.mall.view.SubActivity
import com.norronia.mall.viewmodel.SubViewModel

import io.ralvotro.core.logs.IdentifierCollector

import kotlinx.coroutines.launch

import app.analytics.BrazeEvents
import androidx.biometric.BiometricManager
import app.session.SaveBooleanFlag
import app.ui2.ActionCallback
import app.session.autoLoginCheck
import app.session.nightPushUpdate

// One callback type shared by several screens; caseIndex selects what happens with the result.
class UserLoginCallback(val first: Any?, private val caseIndex: Int, val second: Any?) :
    (Any?) -> Unit {
    /**
     * Nothing checks the values against caseIndex: a value of another type throws
     * ClassCastException at its cast, and so does a null where a non-null cast is made.
     */
    override fun invoke(input: Any?) {
        when (caseIndex) {
            0 -> {
                val response = input as PhotoReviewResponse
                val photoReviewList = response.photoReviewList
                // A null or empty review list does nothing. reviewKeys[1] is the key compared with
                // each BP_SEQ; a match opens the detail screen at that position in the photo list.
                if (!photoReviewList.isNullOrEmpty()) {
                    val reviewKeys = second as List<*>
                    val index = photoReviewList.indexOfFirst { reviewKeys[1] == it.BP_SEQ }
                    log("index :: $index")
                    val activity = first as DealProductActivity
                    if (index != -1) {
                        val intent = Intent(activity, PhotoReviewDetailActivity::class.java)
                        intent.putExtra("pid", activity.pid)
                        intent.putExtra("pb_com_cd", activity.viewModel.mallId)
                        intent.putExtra("position", index)
                        activity.startActivity(intent)
                    } else {
                        // With no photo match, the review is looked up by the same key in the
                        // deal's own review list. Its star count and the first content entry's
                        // fields are passed as extras instead of a position.
                        val intent = Intent(activity, PhotoReviewDetailActivity::class.java)
                        val reviewIndex =
                            activity.viewModel.deal!!.reviewList.indexOfFirst { reviewKeys[1] == it.BP_SEQ }
                        intent.putExtra("starCount", activity.viewModel.deal!!.reviewList[reviewIndex].BP_NUM1)
                        intent.putExtra("name", activity.viewModel.deal!!.reviewList[reviewIndex].reviewContent[0].REG_ID_PRI)
                        intent.putExtra("date", activity.viewModel.deal!!.reviewList[reviewIndex].reviewContent[0].REG_DT_N)
                        intent.putExtra("content", activity.viewModel.deal!!.reviewList[reviewIndex].reviewContent[0].PC_CONTENT_BR)
                        activity.startActivity(intent)
                    }
                }
            }
            1 -> {
                val userData = input as UserData
                val fragment = first as HomeFragment
                // Both conditions are needed: auto-login replaces the page only while the fragment
                // shows the home URL. Otherwise the web view in second just loads the fragment's
                // own URL.
                if (userData.isAutoLogin && fragment.url == Const.HOME_URL) {
                    fragment.binding.webView.loadUrl(
                        "${Const.BASE_URL}/common/apiAppAutoLoginProc_json.do?appAccessToken=${userData.accessToken}&MALL_CD=001&DEVICE_ID=${userData.fiId}"
                    )
                    // After the auto-login page is queued, Braze and IdentifierCollector are both
                    // tied to the same cmSeq, with userID as the collector's user name.
                    val cmSeq = userData.cmSeq
                    log("braze setID : $cmSeq")
                    Braze.getInstance(fragment.mainActivity).changeUser(cmSeq)
                    BrazeEvents.setLoginAttributes(fragment.mainActivity)
                    IdentifierCollector.setCustomUserId(userData.cmSeq)
                    IdentifierCollector.setCustomUserName(userData.userID)
                } else {
                    (second as CustomWebView).loadUrl(fragment.url)
                }
            }
            2 -> {
                val response = input as AccessTokenResponse
                val userData = first as UserData
                val fragment = second as HomeFragment
                // Branch order matters. SUCCESS with withdrawYn "Y" fails this test and reaches
                // the withdrawn branch. Any other mismatch, such as a failed result with "N",
                // falls through to saving tokens.
                if (response.result == "SUCCESS" && response.withdrawYn == "N") {
                    val url =
                        "${Const.BASE_URL}/common/apiAppAutoLoginProc_json.do?appAccessToken=" + userData.accessToken + "&MALL_CD=001"
                    fragment.binding.webView.loadUrl(url)
                    fragment.viewModel.forceUpdate = true
                } else if (response.withdrawYn == "Y") {
                    log("회원 탈퇴 유저")
                    fragment.viewModel.loadBanners(ActionCallback(0))
                } else {
                    log("checkAccessToken FAIL")
                    // The reply from saving tokens goes to MainEventHandler with index 1.
                    fragment.viewModel.saveAuthTokens(
                        userData.accessToken,
                        userData.refreshToken,
                        userData.fiId,
                        { MainEventHandler(fragment, 1)(it) }
                    )
                }
            }
            3 -> {
                val userData = input as UserData
                // first carries a login flag string. Only "N" together with an auto-login user
                // triggers the re-login check, and the current URL is copied into versionText
                // before checkReLogin runs.
                if ((first as String) == "N" && userData.isAutoLogin) {
                    log("HomeFragment 자동로그인 Y 앱메시지 IS_LOGIN N")
                    val fragment = second as HomeFragment
                    fragment.viewModel.versionText = fragment.url
                    fragment.checkReLogin()
                }
            }
            4 -> {
                // A false input skips tracking; on true, first and second must be non-null strings
                // or the !! throws.
                if (input as Boolean) {
                    val cmSeq = (first as String?)!!
                    val cmGrade = (second as String?)!!
                    log("AirBridge singIn call")
                    // LinkedHashMap keeps cm_seq before cm_grade in the attributes sent with the
                    // sign-in event; every other trackEvent argument is null.
                    val attributes = LinkedHashMap<String, Any>()
                    attributes["cm_seq"] = cmSeq
                    attributes["cm_grade"] = cmGrade
                    Airbridge.trackEvent("airbridge.user.signin", null, null, null, attributes, null)
                }
            }
            5 -> {
                val response = input as AccessTokenResponse
                // A result equal to this literal ends the case with no action. Any other result
                // takes the same three-way split as case 2, but on MainActivity.
                if (response.result != "시스템점검") {
                    val activity = first as MainActivity
                    if (response.result == "SUCCESS" && response.withdrawYn == "N") {
                        activity.settingDrawerAndTab2()
                    } else if (response.withdrawYn == "Y") {
                        activity.viewModel.loadBanners(MainActivityFunction(activity, 9))
                    } else {
                        log("checkAccessToken FAIL -> reissueToken")
                        // second is cast only on this path, so it need not be UserData when an
                        // earlier branch is taken.
                        val userData = second as UserData
                        activity.viewModel.saveAuthTokens(
                            userData.accessToken,
                            userData.refreshToken,
                            userData.fiId,
                            MainActionCallback(activity, 21)
                        )
                    }
                }
            }
            6 -> {
                val response = input as PhotoReviewResponse
                val photoReviewList = response.photoReviewList
                // Same flow as case 0, but it reads ProductActivity and its product instead of the
                // deal.
                if (!photoReviewList.isNullOrEmpty()) {
                    val reviewKeys = second as List<*>
                    val index = photoReviewList.indexOfFirst { reviewKeys[1] == it.BP_SEQ }
                    log("index :: $index")
                    val activity = first as ProductActivity
                    if (index != -1) {
                        val intent = Intent(activity, PhotoReviewDetailActivity::class.java)
                        intent.putExtra("pid", activity.pid)
                        intent.putExtra("pb_com_cd", activity.viewModel.mallId)
                        intent.putExtra("position", index)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity, PhotoReviewDetailActivity::class.java)
                        val reviewIndex =
                            activity.viewModel.product!!.reviewList.indexOfFirst { reviewKeys[1] == it.BP_SEQ }
                        intent.putExtra("starCount", activity.viewModel.product!!.reviewList[reviewIndex].BP_NUM1)
                        intent.putExtra("name", activity.viewModel.product!!.reviewList[reviewIndex].reviewContent[0].REG_ID_PRI)
                        intent.putExtra("date", activity.viewModel.product!!.reviewList[reviewIndex].reviewContent[0].REG_DT_N)
                        intent.putExtra("content", activity.viewModel.product!!.reviewList[reviewIndex].reviewContent[0].PC_CONTENT_BR)
                        activity.startActivity(intent)
                    }
                }
            }
            7 -> {
                val zzim = input as Zzim
                val activity = first as ProductActivity
                // procGbn picks the outcome. Insert and delete launch their tracking work in the
                // ViewModel scope and change the heart icon and toast at once, without waiting for
                // it. need_login asks before acting, and any other value only shows an error
                // toast.
                if (zzim.procGbn == "insert") {
                    // second is cast to Product only on insert.
                    val product = second as Product
                    activity.viewModel.viewModelScope.launch { LikeProductTracker(activity, product).track() }
                    activity.binding.heartButton.setBackgroundResource(R.drawable.ic_share_heart)
                    toast(activity, "상품 찜하기 완료!")
                } else if (zzim.procGbn == "delete") {
                    activity.viewModel.viewModelScope.launch { UnlikeProductTask(activity).run() }
                    activity.binding.heartButton.setBackgroundResource(R.drawable.ic_share_empty_haert)
                    toast(activity, "상품 찜하기 취소!")
                } else if (zzim.procGbn == "need_login") {
                    // The confirm button routes to ProductActivityAction index 5 and the cancel
                    // button to ActionCallback index 3.
                    showAlert(
                        activity,
                        null,
                        "로그인이 필요합니다. 로그인 하시겠습니까?",
                        Pair("확인", ProductActivityAction(activity, 5)),
                        Pair("취소", ActionCallback(3))
                    )
                } else {
                    toast(activity, "상품 찜하기 오류")
                }
            }
            8 -> {
                val userData = input as UserData
                // Cases 8, 9 and 10 share this gate of first equal to "N" plus an auto-login user;
                // they differ in the screen cast from second and in what follows.
                if ((first as String) == "N" && userData.isAutoLogin) {
                    log("SpecialActivity IS_LOGIN == N && 자동로그인 == Y")
                    val activity = second as SpecialActivity
                    val viewModel = activity.viewModel
                    val callback = SpecialActivityCallback(activity, 8)
                    // autoLoginCheck runs in the ViewModel's scope and reports back through
                    // SpecialActivityCallback.
                    viewModel.viewModelScope.launch { viewModel.autoLoginCheck(callback) }
                }
            }
            9 -> {
                val userData = input as UserData
                if ((first as String) == "N" && userData.isAutoLogin) {
                    log("SubActivity IS_LOGIN == N && 자동로그인 == Y")
                    val activity = second as SubActivity
                    // Unlike cases 8 and 10, no auto-login check is launched; the wish-list load
                    // reports to SubActivityCallback index 10.
                    activity.viewModel.loadWishList(SubActivityCallback(activity, 10))
                }
            }
            10 -> {
                val userData = input as UserData
                if ((first as String) == "N" && userData.isAutoLogin) {
                    log("TabSpecialFragment IS_LOGIN == N && 자동로그인 == Y")
                    val fragment = second as TabSpecialFragment
                    val viewModel = fragment.viewModel
                    val callback = TabCallback(fragment, 0)
                    viewModel.viewModelScope.launch { viewModel.autoLoginCheck(callback) }
                }
            }
            11 -> {
                val userData = input as UserData
                // The callback gets a Boolean? and a message: null with a message when refused,
                // otherwise the opposite of isBioLogin with an empty message.
                val callback = second as (Boolean?, String) -> Unit
                if (!userData.isLogin) {
                    callback.invoke(null, "로그인 후 설정 가능합니다.")
                    return
                }
                // canAuthenticate returns 0 (BIOMETRIC_SUCCESS) only when strong biometrics can be
                // used; every other status gets this same message. first must be a Context.
                if (BiometricManager.from(first as Context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != 0) {
                    callback.invoke(null, "등록된 지문이 없습니다.")
                    return
                }
                // Example: isBioLogin true yields (false, ""), and isBioLogin false yields (true,
                // "").
                if (userData.isBioLogin) {
                    callback.invoke(false, "")
                } else {
                    callback.invoke(true, "")
                }
            }
            else -> {
                // Every caseIndex outside 0 to 11, negatives included, lands here. The two
                // coroutines are launched separately, and the date is saved and the message sent
                // without waiting for either.
                val userData = input as UserData
                val viewModel = first as SubViewModel
                viewModel.viewModelScope.launch { viewModel.nightPushUpdate(userData) }
                viewModel.viewModelScope.launch { SaveBooleanFlag(viewModel).run() }
                viewModel.saveStringData("isMarketingPushAgreeDate", getNowTimeStamp())
                (second as (String) -> Unit).invoke("광고성 정보(PUSH) 수신 동의 되었습니다. (" + getNowTimeStampNoSeconds() + ")")
            }
        }
    }
}
