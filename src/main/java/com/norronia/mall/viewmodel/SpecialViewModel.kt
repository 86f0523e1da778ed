package com.norronia.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norronia.mall.base.AppRepository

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

    fun loadSpecialData(onDone: (Any?) -> Unit) {
        // If the ViewModel is cleared before loading finishes, the coroutine is cancelled and
        // onDone may never be called.
        viewModelScope.launch { LoadUserDataTask(onDone, this@SpecialViewModel).execute() }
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
