package com.norronia.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norronia.mall.base.AppRepository
import com.norronia.mall.base.Const

import app.session.LoadSpecialMenuTask
import app.session.LoadThumbnailTask
import app.session.LoadUserDataTask

import kotlinx.coroutines.launch

// 특별 회원 전용 화면의 데이터를 관리하는 ViewModel
class SpecialViewModel(val repository: AppRepository) : ViewModel() {

    var isFirstLoad = false
    var isLoading = false
    val specialState = MutableLiveData("0")
    var isRefreshing = false
    var selectedTab = ""

    // Cart count shown by the special screens and their web tabs.
    @JvmField
    val cartCount = MutableLiveData<String>()
    // Set by logoutFlow to "0" when the user logs out.
    val activeLoginAttemptId = MutableLiveData<String>()
    // A login came back and the page must go home again (TabCallback 0).
    var pendingHome = false
    // reLogin is sent once with the next result (ActivityResultHandler, TabResultCallback).
    var reLogin = false
    // A web layer (popup) is open in the tab whose tag is currentTabId; back closes it first.
    var isPopupVisible = false
    var currentTabId = ""
    // Tag of the web fragment whose layer the native dim closes.
    var fragmentTag = ""
    // Header and footer hidden by the page (SpecialTask 3 and 4).
    @JvmField
    var barsHidden = false

    fun loadSpecialData(onDone: (Any?) -> Any?) {
        // If the ViewModel is cleared before loading finishes, the coroutine is cancelled and
        // onDone may never be called.
        viewModelScope.launch { LoadUserDataTask({ onDone(it) }, this@SpecialViewModel).execute() }
    }

    // The callers below each get the stored user data (UserData), as loadSpecialData does.
    fun loadData(onDone: (Any?) -> Any?) = loadSpecialData(onDone)

    fun dispatch(onDone: (Any?) -> Any?) = loadSpecialData(onDone)

    fun updateLoginState(onDone: (Any?) -> Any?) = loadSpecialData(onDone)

    // The stored cart count (String) for the footer badge.
    fun loadCartCount(onDone: (Any?) -> Any?) {
        viewModelScope.launch { onDone(repository.loadStringData(Const.CART_COUNT)) }
    }

    // 특별관 메뉴 조회 (메뉴 응답이 없으면 onLoaded는 호출되지 않음)
    fun loadSpecialMenu(onLoaded: () -> Unit) {
        viewModelScope.launch { LoadSpecialMenuTask(this@SpecialViewModel) { _, _, _ -> onLoaded() }.execute() }
    }

    // 최근 본 상품 썸네일 조회 (없으면 "")
    fun loadThumbnail(pbCode: String, onResult: (String) -> Unit) {
        viewModelScope.launch { LoadThumbnailTask(this@SpecialViewModel, pbCode, onResult).execute() }
    }
}
