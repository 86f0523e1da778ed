package com.norronia.mall.viewmodel

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norronia.mall.base.AppRepository
import com.norronia.mall.base.getNowTimeStamp
import com.norronia.mall.base.getNowTimeStampNoSeconds

import app.ui3.SettingResultHandler

import app.session.FetchUserData
import app.session.SaveBooleanSettingTask
import app.session.SaveStringSettingTask
import app.session.UserDataDispatcher

import kotlinx.coroutines.launch

// 설정값 로드/저장, 알림 권한 확인, 마케팅 푸시 동의 등 설정 관련 로직을 담당하는 ViewModel
class SettingViewModel(private val repository: AppRepository) : ViewModel() {

    fun fetchSettings(onResult: (Any?) -> Unit) {
        viewModelScope.launch {
            FetchUserData(repository).fetch(onResult)
        }
    }

    // 시스템 알림 허용 여부
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    // 문자열 설정값 저장
    fun saveStringValue(key: String, value: String) {
        viewModelScope.launch {
            SaveStringSettingTask(repository).save(key, value)
        }
    }

    // Boolean 설정값 저장
    fun saveBooleanValue(key: String, value: Boolean) {
        viewModelScope.launch {
            SaveBooleanSettingTask(repository).save(key, value)
        }
    }

    // 마케팅 푸시 동의: isMarketingPushEnable=true 및 동의 일시 저장 후 안내 문구 전달
    fun agreeMarketingPush(context: Context, onResult: SettingResultHandler) {
        // The three launches run independently. onResult fires at once, before either save has
        // necessarily finished.
        fetchSettings(UserDataDispatcher(this))
        saveBooleanValue("isMarketingPushEnable", true)
        // This timestamp and the one in the message are read separately, so they may differ
        // slightly.
        saveStringValue("isMarketingPushAgreeDate", getNowTimeStamp())
        onResult.invoke("광고성 정보(PUSH) 수신 동의 되었습니다. (${getNowTimeStampNoSeconds()})".toString())
    }
}
