package com.norronia.mall.viewmodel

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norronia.mall.base.AppRepository
import com.norronia.mall.base.UserData
import com.norronia.mall.base.getNowTimeStamp
import com.norronia.mall.base.getNowTimeStampNoSeconds

import app.session.fetchUserData
import app.session.DisableMarketingPushTask
import app.session.EnablePushTask
import app.session.SaveBooleanSettingTask
import app.session.SaveStringSettingTask
import app.session.SyncPushSettingsTask
import app.session.UserDataDispatcher

import kotlinx.coroutines.launch

// 설정값 로드/저장, 알림 권한 확인, 마케팅 푸시 동의 등 설정 관련 로직을 담당하는 ViewModel
class SettingViewModel(val repository: AppRepository) : ViewModel() {

    fun fetchSettings(onResult: (Any?) -> Any?) {
        viewModelScope.launch {
            fetchUserData(this@SettingViewModel, onResult)
        }
    }

    // 시스템 알림 허용 여부
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    // 문자열 설정값 저장
    fun saveStringValue(key: String, value: String) {
        viewModelScope.launch {
            SaveStringSettingTask(this@SettingViewModel, key, value).execute()
        }
    }

    // Boolean 설정값 저장
    fun saveBooleanValue(key: String, value: Boolean) {
        viewModelScope.launch {
            SaveBooleanSettingTask(this@SettingViewModel, key, value).execute()
        }
    }

    fun saveString(key: String, value: String) = saveStringValue(key, value)

    fun saveBoolean(key: String, value: Boolean) = saveBooleanValue(key, value)

    // 서버 푸시 설정: 마케팅 푸시 동의 (야간 푸시는 N)
    suspend fun pushAgree(userData: UserData) = EnablePushTask(this, userData).execute()

    // 서버 푸시 설정: 마케팅/야간 푸시 모두 거부
    suspend fun pushForceAgree(userData: UserData) = DisableMarketingPushTask(this, userData).execute()

    // 서버 푸시 설정: 야간 푸시 동의 (마케팅 푸시 값은 그대로)
    suspend fun nightPushAgree(userData: UserData) = SyncPushSettingsTask(this, userData, true).execute()

    // 서버 푸시 설정: 야간 푸시 거부 (마케팅 푸시 값은 그대로)
    suspend fun nightPushForceAgree(userData: UserData) = SyncPushSettingsTask(this, userData, false).execute()

    // 마케팅 푸시 동의: isMarketingPushEnable=true 및 동의 일시 저장 후 안내 문구 전달
    fun agreeMarketingPush(context: Context, onResult: (String) -> Unit) {
        // The three launches run independently. onResult fires at once, before either save has
        // necessarily finished.
        fetchSettings(UserDataDispatcher(this, 1))
        saveBooleanValue("isMarketingPushEnable", true)
        // This timestamp and the one in the message are read separately, so they may differ
        // slightly.
        saveStringValue("isMarketingPushAgreeDate", getNowTimeStamp())
        onResult.invoke("광고성 정보(PUSH) 수신 동의 되었습니다. (${getNowTimeStampNoSeconds()})".toString())
    }
}
