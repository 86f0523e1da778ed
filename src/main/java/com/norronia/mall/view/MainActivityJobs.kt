package com.norronia.mall.view

import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.session.MainActivityResultHandler
import app.session.loadEventData
import app.session.loadTutorialFlag
import app.session.loadVersion
import app.ui3.MainCallback
import app.ui3.MainDataCallback
import com.norronia.mall.viewmodel.MainViewModel
import kotlinx.coroutines.launch

// MainViewModel's jobs that need MainActivity: kept here so MainViewModel does not name the activity.

// 메뉴(탭, 사이드 메뉴), 이벤트 배너, 버전 확인
suspend fun MainViewModel.loadTabAndEventData(activity: MainActivity) {
    requestTabData(MainDataCallback(activity, 1))
    // 스플래시 중에는 이벤트와 버전을 확인하고 (버전 확인이 스플래시를 끝낸다), 끝난 뒤에는 튜토리얼 여부를 본다
    if (!splashDone) {
        viewModelScope.launch { loadEventData(this@loadTabAndEventData, MainCallback(activity, 2)) }
        viewModelScope.launch { loadVersion(this@loadTabAndEventData, MainCallback(activity, 10)) }
    } else {
        viewModelScope.launch { loadTutorialFlag(this@loadTabAndEventData, MainCallback(activity, 18)) }
    }
}

// 하위 화면에서 돌아온 결과 (url, cartCount, 로그인 갱신)
fun MainViewModel.processActivityResult(result: ActivityResult, activity: MainActivity) {
    MainActivityResultHandler(this, activity, 0).onActivityResult(result)
}
