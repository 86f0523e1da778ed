/*
 * Wraps the app's network calls and its SharedPreferences store behind the AppRepository
 * interface. Each network method reads `body()` from an `api` or `kakaoApi` call and casts it to
 * the expected response type. Some methods turn failures into null, an empty list or a fixed
 * fallback object. Others use hard casts, so errors reach the caller. Preference writes go through
 * `saveData`, and `getUserData` builds a whole UserData object from the `load*` readers.
 */
package com.norronia.mall.base

import com.google.gson.stream.MalformedJsonException
import android.content.SharedPreferences

/**
 * `api` serves the mall endpoints, `kakaoApi` only the user-info lookup, and `sharedPreference`
 * holds the locally saved login, push and token values.
 */
class AppRepositoryImpl(private val sharedPreference : SharedPreferences,
                        private val api: AppApi,
                        private val kakaoApi: KakaoApiService
) : AppRepository {
    /**
     * Returns null both when the body is null and when any exception occurs, so callers cannot
     * tell a network failure from an empty response.
     */
    override suspend fun getMenuList(
        employeeYN: String,
        fnbOnlyBuyFlag: String
    ): Penta<
            List<DefaultItemData>,
            List<TabDataList>,
            CategoryDataList,
            List<SpecialDataList>,
            List<SpecialLogoList>
            >? {
        // 모든 예외를 catch하고 일관된 형식으로 처리
        return try {
            val response = api.getMenuDataList(employeeYN, fnbOnlyBuyFlag).body()

            // response가 null인 경우도 예외 상황으로 처리
            if (response != null) {
                // A body of any other type throws ClassCastException here, which the catch below
                // turns into null.
                response as MenuDataList
                // The Penta slot order is fixed: `specialList` goes first as the default items,
                // followed by the tabs, categories, special data and special logos.
                Penta(
                    first = response.specialList,
                    second = response.tabList,
                    third = response.categoryList,
                    fourth = response.specialDataList,
                    fifth = response.specialLogoList
                )
            } else {
                null
            }
        } catch (e: Exception) {
            // 모든 예외를 여기서 처리하고 로깅
            log("getMenuList Exception : " + e.message)
            null
        }
    }

    /**
     * Any failure, including a null body or a body of another type during the cast, yields an
     * empty list.
     */
    override suspend fun getEventData() : List<EventData> {
        return try {
            (api.getEventData().body() as EventDataResponse).toEventDataList()
        } catch (e : Exception) {
            emptyList()
        }
    }

    /**
     * There is no try block here, so a network exception propagates; a null or wrongly typed body
     * still gives an empty list through the safe cast.
     */
    override suspend fun getNoticeList(): List<NoticeItemData> {
        return (api.getNoticeDataList().body() as? NoticeListData)?.notiItem ?: emptyList()
    }

    override suspend fun getPopupList(): List<PopUpData> {
        return try {
            // The body is used directly without a cast; a null body becomes an empty list.
            api.getPopupList().body() ?: emptyList()
        } catch (e : Exception) {
            emptyList()
        }
    }

    override suspend fun getSplashImg(): SplashResponse? {
        try {
            val response = api.getSplashImage().body() as SplashResponse

            // Only the exact result string "SUCCESS" passes the response through; any other
            // result, or any exception, gives null.
            return if (response.result == "SUCCESS") {
                response
            } else {
                null
            }
        } catch (e : Exception) {
            return null
        }
    }

    /**
     * Never returns null: a null body, malformed JSON and every other exception all produce the
     * same fallback AppData("시스템점검", "000", false).
     */
    override suspend fun getVersion(): AppData {
        try {
            if(api.getVersionData().body() == null) {
                log("api.getVersionData().body() = null")
                return AppData("시스템점검", "000", false)
            }
            return (api.getVersionData().body() as VersionDataResponse).toVersionData()
        } catch (malformedJsonException: MalformedJsonException) {
            log("getVersion malformedJsonException")
            return AppData("시스템점검", "000", false)
        } catch (e : Exception){
            log("getVersion Exception : ${e.message}")
            return AppData("시스템점검", "000", false)
        }
    }

    /**
     * `apply()` commits asynchronously, so the value is visible in memory at once but may not yet
     * be on disk when this returns.
     */
    override suspend fun saveData(key: String, value: Boolean) {
        val editor = sharedPreference.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    override suspend fun saveData(key: String, value: String) {
        val editor = sharedPreference.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * A missing key gives false, and a key stored with a non-Boolean type throws inside
     * `getBoolean` and also gives false.
     */
    override suspend fun loadBooleanData(key: String): Boolean {
        return try {
            sharedPreference.getBoolean(key, false)
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun loadStringData(key: String): String {
        return try {
            // A missing key or a stored null both become "", so callers cannot distinguish an
            // absent value from an empty one.
            sharedPreference.getString(key, "") ?: ""
        } catch (e: Exception) {
            ""
        }
    }


    /**
     * Every field falls back to false or "" when its key is absent, so a first launch yields a
     * logged-out, all-empty user.
     */
    override suspend fun getUserData(): UserData {
        return UserData(
            isLogin = loadBooleanData("is_login"),
            isAutoLogin = loadBooleanData("AutoLoginEnable"),
            isBioLogin = loadBooleanData("BiometricEnable"),
            userID = loadStringData("user_id"),
            userPW = loadStringData("user_pw"),
            userName = loadStringData("user_nm"),
            cookiePW = loadStringData("user_cookie_pw"),
            isPush = loadBooleanData("isMarketingPushEnable"),
            isNightPush = loadBooleanData("isNightPushEnable"),
            pushDate = loadStringData("isMarketingPushAgreeDate"),
            nightPushDate = loadStringData("isNightPushAgreeDate"),
            employee = loadBooleanData("user_employee_yn"),
            fnbOnlyBuyFlag = loadBooleanData("fnbOnlyBuyFlag"),
            accessToken = loadStringData("accessToken"),
            refreshToken = loadStringData("refreshToken"),
            cmSeq = loadStringData("cm_seq"),
            fiId = loadStringData("firebase_installation_id"),
        )
    }

    override suspend fun getProductDetail(productID: String, userID: String, employeeMallYN: String): Product? {
        // A null body, or one that is not a ProductResponse, returns null before the result check.
        val productData = api.getProductDetail(productID, userID, employeeMallYN).body() as? ProductResponse ?: return null

        // Only the exact result "FAIL" is treated as failure; any other result, even an empty one,
        // returns `product`.
        if (productData.result == "FAIL") {
            return null
        } else {
            return productData.product
        }
    }

    override suspend fun getDealProductDetail(productID: String, userID: String, employeeYN: String): DealProduct? {
        // This follows the same rule as `getProductDetail`: a missing body returns null, and only
        // a "FAIL" result is rejected.
        val dealProductData = api.getDealProductDetail(productID, userID, employeeYN).body() as? DealProductResponse ?: return null

        if (dealProductData.result == "FAIL") {
            return null
        } else {
            return dealProductData.product
        }
    }

    override suspend fun getPhotoReview(productID: String, dealPBCode: String, startNum: Int, endNum: Int): PhotoReviewResponse {
        // There is no catch here; a null or wrongly typed body throws from the cast and the
        // exception goes to the caller.
        return api.getPhotoReview(productID, dealPBCode, startNum, endNum).body() as PhotoReviewResponse
    }

    override suspend fun getThumbnailImg(pbCode: String): String? {
        return try {
            // Both a null body and any exception give null.
            api.getThumbnail(pbCode).body()?.recentThumnail
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun addCart(
        productID: String,
        dealPBCode: String,
        userID: String,
        productCount: String,
        sessionID : String,
        poSEQs: String,
        directBuyYN: String,
        giftYN: String,
        employeeMallYN: String,
        pbCode: String,
        pbCodeArr : String
    ): CartData {
        // The eleven arguments are forwarded in declaration order, and only the `data` part of the
        // CartResponse is returned; a null body throws.
        return (api.addCart(
            productID, dealPBCode, userID, productCount, sessionID, poSEQs,
            directBuyYN, giftYN, employeeMallYN, pbCode, pbCodeArr
        ).body() as CartResponse).data
    }

    override suspend fun getCoupon(seq: String, userID: String): CouponResponse {
        // `useYN` is always sent as "Y"; callers cannot override it.
        return api.getCoupon(seq, userID, useYN="Y").body() as CouponResponse
    }

    override suspend fun getCouponList(productID: String, userID: String): CouponListResponse {
        return api.getCouponList(productID, userID).body() as CouponListResponse
    }

    override suspend fun setPushData(
        userID: String,
        pushYn: String,
        nightPushYn: String,
        pushDate: String,
        nightPushDate: String,
        mallCd: String
    ) {
        // The call's response is ignored, so the caller gets no success or failure signal apart
        // from a thrown exception.
        api.setPushData(
            userID, pushYn, nightPushYn,
            pushDate, nightPushDate, mallCd
        )
    }

    override suspend fun setZzim(productID: String, userID: String): Zzim {
        val zzimResponse = api.getZzim(productID, userID).body() as ZzimResponse
        // Only `procGbn` from the response is kept in the returned Zzim.
        return Zzim(zzimResponse.procGbn)
    }

    override suspend fun reissueToken(
        accessToken: String,
        refreshToken: String,
        deviceID: String
    ): ReissueTokenResponse {
        // The third argument is always "001"; a null body throws through the hard cast.
        return api.reissueToken(accessToken, refreshToken, "001", deviceID).body() as ReissueTokenResponse
    }

    override suspend fun getKakaoUserInfo(accessToken: String): User? {
        return try {
            // Because of the prefix, callers pass the raw token without "Bearer ".
            val bearerToken = "Bearer $accessToken"  // header 로 넘겨줄때 Bearer 타입 지정
            val kakaoResult = kakaoApi.getUserInfo(bearerToken)
            log("kakaoApi response = $kakaoResult")
            // The response is logged before the cast, and a null or wrongly typed body becomes
            // null through the catch.
            kakaoResult.body() as User
        } catch (e : Exception) {
            null
        }
    }

    override suspend fun checkAccessToken(accessToken: String): AccessTokenResponse {
        return try {
            // Both a null body and any exception produce the same fallback response with an empty
            // `trace_err_cd`.
            api.checkAccessToken(accessToken, deviceOs = "001").body() ?: AccessTokenResponse(
                result_msg = "시스템점검",
                trace_err_cd = ""
            )
        } catch (e: Exception) {
            AccessTokenResponse(
                result_msg = "시스템점검",
                trace_err_cd = ""
            )
        }
    }

    override suspend fun saveRefreshToken(
        refreshToken: String,
        deviceID: String,
        cmSeq: String
    ): ResultMessageData {
        // The device OS argument is always "001", and a null body throws.
        return api.saveRefreshToken(refreshToken, "001", deviceID, cmSeq).body() as ResultMessageData
    }

    override suspend fun autoLoginUserLogout(accessToken: String, deviceID: String): ResultMessageData {
        // This is the same pattern as `saveRefreshToken`: OS code "001" is passed and there is no
        // null handling on the body.
        return api.autoLoginUserLogout(accessToken, deviceOS = "001", deviceID).body() as ResultMessageData
    }
}
