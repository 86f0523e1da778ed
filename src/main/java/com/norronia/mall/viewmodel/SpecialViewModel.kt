package com.norronia.mall.viewmodel

import androidx.lifecycle.C_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norronia.mall.base.AppRepository

import app.session.LoadUserDataTask

import kotlinx.coroutines.launch

// 특별 회원 전용 화면의 데이터를 관리하는 ViewModel
class SpecialViewModel(private val repository: AppRepository) : ViewModel() {

    var isFirstLoad = false
    var isLoading = false
    val specialState = C_2(0)
    var isRefreshing = false
    var selectedTab = ""

    fun loadSpecialData(onDone: (Any?) -> Unit) {
        // If the ViewModel is cleared before loading finishes, the coroutine is cancelled and
        // onDone may never be called.
        viewModelScope.launch { LoadUserDataTask(repository).load(onDone) }
    }
}
