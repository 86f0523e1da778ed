/*
 * Declares the mall server's endpoints for Retrofit, which builds each call from these
 * annotations. Every method suspends and returns the whole Response, so the caller must check the
 * HTTP status and a possibly null body; a failed connection surfaces as an exception. The paths
 * have no leading slash, so they resolve against the base URL's own path. The last four form POSTs
 * carry the tokens and device identity that the auto-login calls share.
 */
package com.norronia.mall.base

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 쇼핑몰 앱 API (baseUrl Const.BASE_URL). Reads are GETs with query parameters; calls that
 * change something on the server are form POSTs. Parameter names are the names the requests
 * carry.
 */
interface AppApi {
    @GET("app/menuList.do")
    suspend fun getMenuDataList(
        @Query("employeeYN") employeeYN: String,
        @Query("fnbOnlyBuyFlag") fnbOnlyBuyFlag: String
    ): Response<MenuDataList>

    @GET("app/eventList.do")
    suspend fun getEventData(): Response<EventDataResponse>

    @GET("app/noticeList.do")
    suspend fun getNoticeDataList(): Response<NoticeListData>

    @GET("app/popupList.do")
    suspend fun getPopupList(): Response<List<PopUpData>>

    @GET("app/splash.do")
    suspend fun getSplashImage(): Response<SplashResponse>

    @GET("app/version.do")
    suspend fun getVersionData(): Response<VersionDataResponse>

    /**
     * The product detail sends its flag as employeeMallYN, while the deal product detail below
     * sends employeeYN; each name has to stay as its endpoint expects.
     */
    @GET("app/productDetail.do")
    suspend fun getProductDetail(
        @Query("productID") productID: String,
        @Query("userID") userID: String,
        @Query("employeeMallYN") employeeMallYN: String
    ): Response<ProductResponse>

    @GET("app/dealProductDetail.do")
    suspend fun getDealProductDetail(
        @Query("productID") productID: String,
        @Query("userID") userID: String,
        @Query("employeeYN") employeeYN: String
    ): Response<DealProductResponse>

    /**
     * Reviews are requested as the range startNum to endNum, not by a page number.
     */
    @GET("app/photoReviewList.do")
    suspend fun getPhotoReview(
        @Query("productID") productID: String,
        @Query("dealPBCode") dealPBCode: String,
        @Query("startNum") startNum: Int,
        @Query("endNum") endNum: Int
    ): Response<PhotoReviewResponse>

    @GET("app/recentThumbnail.do")
    suspend fun getThumbnail(@Query("pbCode") pbCode: String): Response<ThumbnailResponse>

    @FormUrlEncoded
    @POST("app/addCart.do")
    suspend fun addCart(
        @Field("productID") productID: String,
        @Field("dealPBCode") dealPBCode: String,
        @Field("userID") userID: String,
        @Field("productCount") productCount: String,
        @Field("sessionID") sessionID: String,
        @Field("poSEQs") poSEQs: String,
        @Field("directBuyYN") directBuyYN: String,
        @Field("giftYN") giftYN: String,
        @Field("employeeMallYN") employeeMallYN: String,
        @Field("pbCode") pbCode: String,
        @Field("pbCodeArr") pbCodeArr: String
    ): Response<CartResponse>

    /**
     * Despite the get name, this is a form POST to couponDown.do, and useYN travels with the
     * coupon's seq.
     */
    @FormUrlEncoded
    @POST("app/couponDown.do")
    suspend fun getCoupon(
        @Field("seq") seq: String,
        @Field("userID") userID: String,
        @Field("useYN") useYN: String
    ): Response<CouponResponse>

    @GET("app/couponList.do")
    suspend fun getCouponList(
        @Query("productID") productID: String,
        @Query("userID") userID: String
    ): Response<CouponListResponse>

    @FormUrlEncoded
    @POST("app/pushSetting.do")
    suspend fun setPushData(
        @Field("userID") userID: String,
        @Field("pushYn") pushYn: String,
        @Field("nightPushYn") nightPushYn: String,
        @Field("pushDate") pushDate: String,
        @Field("nightPushDate") nightPushDate: String,
        @Field("mallCd") mallCd: String
    ): Response<ResultMessageData>

    /**
     * Also a form POST, though named get; it sends only the product and the user.
     */
    @FormUrlEncoded
    @POST("app/zzim.do")
    suspend fun getZzim(
        @Field("productID") productID: String,
        @Field("userID") userID: String
    ): Response<ZzimResponse>

    @FormUrlEncoded
    @POST("app/reissueToken.do")
    suspend fun reissueToken(
        @Field("accessToken") accessToken: String,
        @Field("refreshToken") refreshToken: String,
        @Field("deviceOs") deviceOs: String,
        @Field("deviceID") deviceID: String
    ): Response<ReissueTokenResponse>

    /**
     * The caller reads result (SUCCESS / FAIL) and withdrawYn from the answer to see whether the
     * token still holds and whether the member has withdrawn.
     */
    @FormUrlEncoded
    @POST("app/checkAccessToken.do")
    suspend fun checkAccessToken(
        @Field("accessToken") accessToken: String,
        @Field("deviceOs") deviceOs: String
    ): Response<AccessTokenResponse>

    @FormUrlEncoded
    @POST("app/saveRefreshToken.do")
    suspend fun saveRefreshToken(
        @Field("refreshToken") refreshToken: String,
        @Field("deviceOs") deviceOs: String,
        @Field("deviceID") deviceID: String,
        @Field("cmSeq") cmSeq: String
    ): Response<ResultMessageData>

    /**
     * This request names its field deviceOS with a capital S, unlike deviceOs in the other token
     * calls.
     */
    @FormUrlEncoded
    @POST("app/autoLoginLogout.do")
    suspend fun autoLoginUserLogout(
        @Field("accessToken") accessToken: String,
        @Field("deviceOS") deviceOS: String,
        @Field("deviceID") deviceID: String
    ): Response<ResultMessageData>
}
