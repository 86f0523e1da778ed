package com.norronia.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.MenuData

import com.norronia.mall.base.AppRepository

import app.session.KakaoUserLoginFetcher
import app.session.LoginUserDataFetcher

import kotlinx.coroutines.launch

// 액세스 토큰 로그인, 로그인 상태 체크 등 로그인 로직을 처리하고 로그인 세션 상태를 관리
class LoginViewModel(val repository: AppRepository) : ViewModel() {

    var loginSession: MenuData? = null
    var isLoggingIn = false
    var rememberLogin = false
    val loginState = MutableLiveData("0")
    // 장바구니 수 (로그인 화면이 받은 결과의 cartCount)
    val cartCount = MutableLiveData<String>()
    // 로그인 화면을 닫을 때 호출한 화면이 새로 고쳐야 하는지
    var needsRefresh = false
    // 로그인 후 홈으로 이동 요청
    @JvmField
    var isHomeRequested = false

    // 액세스 토큰으로 로그인
    fun loginWithAccessToken(accessToken: String, onToken: (Any?) -> Unit) {
        viewModelScope.launch {
            // This runs inside viewModelScope, so it is cancelled when the ViewModel is cleared,
            // and onToken may then never be called.
            KakaoUserLoginFetcher(this@LoginViewModel, accessToken, onToken)()
        }
    }

    // 로그인 상태 체크
    fun checkLoginState(onResult: (Any?) -> Any?) {
        // Repeated calls run concurrently and may finish out of order.
        viewModelScope.launch { LoginUserDataFetcher({ onResult(it) }, this@LoginViewModel)() }
    }

    // 카카오 액세스 토큰으로 사용자 정보 조회 (연동/가입/로그인)
    fun checkEmail(accessToken: String, onResult: (Any?) -> Any?) {
        viewModelScope.launch { KakaoUserLoginFetcher(this@LoginViewModel, accessToken) { onResult(it) }() }
    }
}
