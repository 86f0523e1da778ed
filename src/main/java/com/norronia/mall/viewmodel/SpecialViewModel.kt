package com.norronia.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norronia.mall.base.AppRepository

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
}
