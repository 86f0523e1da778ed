package com.norronia.mall.base

/**
 * 앱 버전 정보
 *  @property nowVersion 설치된 앱 버전 ("시스템점검" when the server could not be read)
 *  @property serverVersion 서버의 최신 앱 버전
 *  @property forceUpdate 강제 업데이트 여부
 */
data class AppData(
    val nowVersion: String,
    val serverVersion: String,
    val forceUpdate: Boolean
)
