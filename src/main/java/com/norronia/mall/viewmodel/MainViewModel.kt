package com.norronia.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norronia.mall.base.AppRepository
import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.base.PopUpData
import com.norronia.mall.base.getNowTimeStamp

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import app.session.booleanPreferenceSaver
import app.session.installationIdLoader
import app.session.loadEventData
import app.session.loadMenuItems
import app.session.loadTutorialFlag
import app.session.loadVersion
import app.session.checkAccessToken as checkAccessTokenTask
import app.session.loadUserData
import app.session.loadThumbnail as loadThumbnailTask
import app.session.saveMarketingPushConsent
import app.session.sessionClearer
import app.session.stringPreferenceSaver
import app.session.tokenReissuer

import app.ui3.MainCallback
import app.ui3.MainDataCallback
import com.norronia.mall.view.MainActivity

import kotlinx.coroutines.launch

// 앱 버전 체크, 이벤트 팝업 여부, 로그인 토큰 저장 등 메인 화면 데이터를 관리하는 ViewModel
class MainViewModel(val repository: AppRepository) : ViewModel() {

    @JvmField
    var isLoggedIn = false
    var showBanner = true
    var bannerList: List<Any> = emptyList()
    @JvmField
    var isFirstRun = false
    var pendingTitle = ""
    @JvmField
    var lastDate = ""
    var versionText = ""
    var forceUpdate = false
    var retryCount = 0
    var isSplashDone = false
    val eventState = MutableLiveData("0")
    var isEventShown = false
    // MainActivity.onCreate registers these before anything launches them.
    lateinit var subActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var commonActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var dialogNotice: ActivityResultLauncher<Intent>
    lateinit var loginActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var dLiveActivityResultLauncher: ActivityResultLauncher<Intent>

    // 메인 메뉴 (requestTabData가 채움), 딥링크/카카오링크 대기 URL, 화면 준비 상태
    var mainItems: List<DefaultItemData> = emptyList()
    // 시작 시 받은 카카오링크: 스플래시가 끝나면 여는 대기 URL(lastDate)과 같다 (MainActivityAction 0/1/7)
    var kakaoLinkUrl: String
        get() = lastDate
        set(value) { lastDate = value }
    // DeepLinkCallback's names: the Airbridge link waits in the same pending URL, its flag is isLoggedIn (set with
    // lastDate, as MainCallback 0 sets it), and the screen is ready once the splash is done
    var deepLinkUrl: String
        get() = lastDate
        set(value) { lastDate = value }
    var hasPendingDeepLink: Boolean
        get() = isLoggedIn
        set(value) { isLoggedIn = value }
    val isPageReady: Boolean
        get() = isSplashDone
    // MainCallback's name for isSplashDone (own setter name: the JVM already has isSplashDone's setSplashDone)
    var splashDone: Boolean
        get() = isSplashDone
        @JvmName("setSplashDoneFlag") set(value) { isSplashDone = value }

    // 튜토리얼 확인 여부 (저장된 isTutorial 값)
    fun checkTutorialSeen(onResult: MainCallback) {
        viewModelScope.launch { loadTutorialFlag(this@MainViewModel, onResult) }
    }

    // 저장된 Firebase installation id
    fun setFIID(onResult: MainCallback) {
        viewModelScope.launch { installationIdLoader(this@MainViewModel, onResult) }
    }

    // 앱 버전 정보 (AppData)
    fun checkForAppUpdate(onResult: MainCallback) {
        viewModelScope.launch { loadVersion(this@MainViewModel, onResult) }
    }

    // 최근 본 상품 썸네일 (없으면 "")
    fun loadThumbnail(pbCode: String, onResult: (String) -> Unit) {
        viewModelScope.launch { loadThumbnailTask(this@MainViewModel, pbCode) { onResult(it as String) } }
    }

    // 메뉴/탭 데이터 조회: 메뉴 목록을 mainItems에 둔 뒤 onLoaded
    fun requestTabData(onLoaded: () -> Unit) {
        viewModelScope.launch {
            loadMenuItems(this@MainViewModel) { items, _, _, _, _ ->
                mainItems = items
                onLoaded()
            }
        }
    }

    // 공지 팝업 목록을 popupList에 둔 뒤 onLoaded
    fun loadPopups(onLoaded: () -> Unit) {
        viewModelScope.launch {
            popupList = repository.getPopupList()
            onLoaded()
        }
    }

    // 저장된 사용자 정보 (자동로그인 여부와 토큰 포함)
    fun getUserToken(onResult: (Any?) -> Unit) {
        viewModelScope.launch { loadUserData(this@MainViewModel, onResult) }
    }

    // 시작 시 메뉴(탭·드로어)와 이벤트 배너 조회
    suspend fun loadTabAndEventData(activity: MainActivity) {
        loadMenuItems(this) { items, tabs, categories, specials, logos ->
            mainItems = items
            MainDataCallback(activity, 1)(items, tabs, categories, specials, logos)
        }
        loadEventData(this, MainCallback(activity, 2))
    }

    // 액세스 토큰 유효성 확인 (AccessTokenResponse)
    fun checkAccessToken(token: String, onResult: (Any?) -> Any?) {
        viewModelScope.launch { checkAccessTokenTask(this@MainViewModel, token, onResult) }
    }

    fun fetchMainData(onDone: (Any?) -> Unit) {
        viewModelScope.launch { loadUserData(this@MainViewModel, onDone) }
    }

    // 앱 버전 문자열 비교 (현재 버전이 서버 버전보다 낮으면 true)
    companion object {
        @JvmStatic
        fun isVersionOutdated(nowVersion: String, serverVersion: String): Boolean {
            // This expects at least three dot-separated parts. Fewer throws
            // IndexOutOfBoundsException, and a non-numeric minor or patch throws
            // NumberFormatException.
            val n = nowVersion.split("."); val s = serverVersion.split(".")
            // 메이저 버전은 숫자로 비교하고, 숫자가 아니면 문자열로 비교
            val nowMajor = n[0].toIntOrNull()
            val serverMajor = s[0].toIntOrNull()
            // Example: for "1.9.0" against "1.10.0" the majors are equal, then 9 < 10, so the
            // result is true.
            val majorOutdated = if (nowMajor != null && serverMajor != null) nowMajor < serverMajor else n[0] < s[0]
            // Minor and patch are compared only when the major strings match exactly, so "01"
            // against "1" never reaches them.
            return majorOutdated ||
                (n[0] == s[0] && n[1].toInt() < s[1].toInt()) ||
                (n[0] == s[0] && n[1] == s[1] && n[2].toInt() < s[2].toInt())
        }
    }

    // 마지막 팝업 날짜와 오늘 날짜 비교하여 팝업 표시 가능 여부 반환
    suspend fun shouldShowEventPopup(): Boolean {
        return try {
            val today = getNowTimeStamp().substring(0,8)
            val lastDate = repository.loadStringData("event_floating_button_date")
            if(lastDate.isNotEmpty()) {
                // Only a strictly later day returns true. The same day as the stored date returns
                // false.
                today.toInt() > lastDate.substring(0,8).toInt()
            } else {
                true // 저장된 날짜가 없으면 첫 실행
            }
        } catch (e: Exception){
            true
        }
    }

    fun loadBanners(onDone: () -> Any?) {
        viewModelScope.launch { sessionClearer(this@MainViewModel) { onDone() } }
    }

    // 토큰 쌍과 fiId 저장
    fun saveAuthTokens(accessToken: String, refreshToken: String, fiId: String, onDone: (Any?) -> Any?) {
        viewModelScope.launch { tokenReissuer(this@MainViewModel, accessToken, refreshToken, fiId, onDone) }
    }

    // 문자열 값 저장
    fun saveString(key: String, value: String) {
        viewModelScope.launch { stringPreferenceSaver(this@MainViewModel, key, value) }
    }

    // Boolean 값 저장
    fun saveBoolean(key: String, value: Boolean) {
        viewModelScope.launch { booleanPreferenceSaver(this@MainViewModel, key, value) }
    }

    // 마케팅 푸시 수신 동의 여부 설정
    fun setPushEnabled(enabled: Boolean) {
        viewModelScope.launch { saveMarketingPushConsent(this@MainViewModel, enabled) }
    }

    // The cart count the pages write and the badge shows is eventState, the count moveUrl passes on
    @JvmField val cartCount = eventState
    // The popup list (MainDialogCoroutine reads the field popupList; the Kotlin callers say popUpList)
    @JvmField var popupList: List<PopUpData> = emptyList()
    var popUpList: List<PopUpData>
        get() = popupList
        set(value) { popupList = value }
    var isFooterVisible = false
    var currentTag = ""
    var hasCurrentTag = false
    var bannerCode = ""
    var swipeRefreshCount = 0
    var isAlreadyReceived = false
    lateinit var settingActivityResultLauncher: ActivityResultLauncher<Intent>

    // 첫 실행의 설정 확인이 끝남
    suspend fun loadSettingChecks() {
        isFirstRun = false
    }

    fun loadData(onDone: (Any?) -> Unit) {
        viewModelScope.launch { loadUserData(this@MainViewModel, onDone) }
    }

    fun updateLoginState(onDone: (Any?) -> Unit) {
        viewModelScope.launch { loadUserData(this@MainViewModel, onDone) }
    }

    fun handleAction(onDone: () -> Any?) {
        loadBanners(onDone)
    }
}
