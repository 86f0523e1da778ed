/*
 * Declares the app's data operations over the mall API, the Kakao API and stored preferences, in
 * domain types rather than raw Responses. Several methods return non-null types, so an
 * implementation must produce a value or throw, while the nullable ones leave room for no result.
 */
package com.norronia.mall.base

/**
 * 앱 데이터 저장소: 쇼핑몰 API (AppApi), 카카오 API, SharedPreferences 값
 */
interface AppRepository {
    /**
     * The five parts follow the order of the type arguments: default items, tabs, categories,
     * special lists and special logos.
     */
    suspend fun getMenuList(
        employeeYN: String,
        fnbOnlyBuyFlag: String
    ): Penta<List<DefaultItemData>, List<TabDataList>, CategoryDataList, List<SpecialDataList>, List<SpecialLogoList>>?

    suspend fun getEventData(): List<EventData>

    suspend fun getNoticeList(): List<NoticeItemData>

    suspend fun getPopupList(): List<PopUpData>

    suspend fun getSplashImg(): SplashResponse?

    suspend fun getVersion(): AppData

    /**
     * Saves and loads pair by type, so a value saved as Boolean is read back under the same key
     * with loadBooleanData.
     */
    suspend fun saveData(key: String, value: Boolean)

    suspend fun saveData(key: String, value: String)

    suspend fun loadBooleanData(key: String): Boolean

    suspend fun loadStringData(key: String): String

    suspend fun getUserData(): UserData

    suspend fun getProductDetail(productID: String, userID: String, employeeMallYN: String): Product?

    suspend fun getDealProductDetail(productID: String, userID: String, employeeYN: String): DealProduct?

    suspend fun getPhotoReview(productID: String, dealPBCode: String, startNum: Int, endNum: Int): PhotoReviewResponse

    suspend fun getThumbnailImg(pbCode: String): String?

    suspend fun addCart(
        productID: String,
        dealPBCode: String,
        userID: String,
        productCount: String,
        sessionID: String,
        poSEQs: String,
        directBuyYN: String,
        giftYN: String,
        employeeMallYN: String,
        pbCode: String,
        pbCodeArr: String
    ): CartData

    /**
     * Unlike AppApi.getCoupon, this takes no useYN, so the implementation supplies it.
     */
    suspend fun getCoupon(seq: String, userID: String): CouponResponse

    suspend fun getCouponList(productID: String, userID: String): CouponListResponse

    suspend fun setPushData(
        userID: String,
        pushYn: String,
        nightPushYn: String,
        pushDate: String,
        nightPushDate: String,
        mallCd: String
    )

    suspend fun setZzim(productID: String, userID: String): Zzim

    /** deviceKey is the Firebase installation id. */
    suspend fun reissueToken(accessToken: String, refreshToken: String, deviceKey: String): ReissueTokenResponse

    suspend fun getKakaoUserInfo(accessToken: String): User?

    suspend fun checkAccessToken(accessToken: String): AccessTokenResponse

    /**
     * This method and autoLoginUserLogout take no device OS, unlike the AppApi calls behind them,
     * so the implementation fills it in.
     */
    suspend fun saveRefreshToken(refreshToken: String, deviceID: String, cmSeq: String): ResultMessageData

    suspend fun autoLoginUserLogout(accessToken: String, deviceID: String): ResultMessageData
}
