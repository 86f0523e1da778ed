/*
 * Holds app-wide settings: server endpoints, FCM topic names, SharedPreferences keys and SDK
 * settings. The host values are fixed once, when the object is first initialized, from an optional
 * system property, so every page URL built on BASE_URL follows that override. Kotlin initializes
 * object properties in textual order, so the path URLs must stay below BASE_URL.
 */
package com.norronia.mall.base

/**
 * App에서 사용되는 변수 값
 */
internal object Const {
    /**
     * Read once, when Const is first used: the system property mall.server.url (e.g.
     * http://127.0.0.1:8080, no trailing slash) points the shop, image and Kakao API hosts at a
     * server on this machine. Without it the hosts below stay.
     */
    private val SERVER_URL: String? = System.getProperty("mall.server.url")?.takeIf { it.isNotBlank() }?.trimEnd('/')

    val BASE_URL: String = SERVER_URL ?: "https://m.shopmall.example"
    val IMAGE_URL: String = SERVER_URL ?: "https://img.shopmall.example"
    val KAKAO_API_URL: String = SERVER_URL ?: "https://kapi.kakao.com"
    val KAKAO_AUTH_URL: String = SERVER_URL ?: "https://kauth.kakao.com"
    val HOME_URL: String = BASE_URL.plus("/index.do")
    val FOR_YOU_URL: String = BASE_URL.plus("/foryou/forYou.do")
    val RECENT_PRODUCT_LIST: String = BASE_URL.plus("/product/recentList.do")
    val MY_PAGE_URL: String = BASE_URL.plus("/mypage/main.do")
    val ORDER_DELIVERY_URL = BASE_URL.plus("/mypage/myOrderList.do")
    val LOGIN_URL = BASE_URL.plus("/secure/login.do")
    val SIGN_UP_URL = BASE_URL.plus("/member/join/join.do")
    val SEARCH_URL = BASE_URL.plus("/search/search_init.do")
    val SEARCH_DETAIL_URL = BASE_URL.plus("/search/search.do")
    val CART_URL = BASE_URL.plus("/order/cart/list.do")
    val ORDER_URL = BASE_URL.plus("/order/orderList.do")
    val APPLIANCE_URL = BASE_URL.plus("/fldcategory/appliance.do")

    // FCM Topic
    const val TYPE_MAIN = "type_main"
    const val TYPE_SUB = "type_sub"
    const val TYPE_DLIVE = "type_d_live"
    const val TYPE_SPECIAL = "type_special"
    const val TYPE_TAP_SPECIAL = "type_tab_special"
    const val TYPE_LOGIN = "type_login"

    // Shared Preference Key
    const val PREFERENCES_NAME = "dongmall"
    /**
     * These values are the names under which data is stored, so changing one leaves data already
     * saved under the old name unread.
     */
    const val FIID = "firebase_installation_id"
    const val IS_LAUNCHED = "isTutorial"
    const val IS_PUSH = "isMarketingPushEnable"
    const val IS_NIGHT_PUSH = "isNightPushEnable"
    const val CART_COUNT = "cart_count"
    const val IS_BIO_LOGIN = "BiometricEnable"
    const val IS_AUTO_LOGIN = "AutoLoginEnable"
    const val PUSH_DATE = "isMarketingPushAgreeDate"
    const val NIGHT_PUSH_DATE = "isNightPushAgreeDate"
    const val POP_UP_DATE = "popup_date"
    const val ANIMATION_SHOW_DATE = "animation_show_date"
    const val EVENT_FLOATING_BUTTON_DATE = "event_floating_button_date"
    const val IS_LOGIN = "is_login"
    const val USER_EMPLOYEE_YN = "user_employee_yn"
    const val USER_FNBONLYBUYFLAG = "fnbOnlyBuyFlag"
    const val CM_SEQ = "cm_seq"
    const val USER_ID = "user_id"
    const val USER_NAME = "user_nm"
    const val USER_PW = "user_pw"
    const val USER_COOKIE_PW = "user_cookie_pw"
    const val ACCESS_TOKEN = "accessToken"
    const val REFRESH_TOKEN = "refreshToken"
    const val UUID = "uuid"

    // 몰 차수.
    const val MALL_CD = "001"

    /**
     * Unlike the const vals above, TO_HOME and the entries below are ordinary vals, read through
     * the object instance instead of being inlined at compile time.
     */
    val TO_HOME: String = "to_home"

    // AIRBRIDGE Tag
    val AIRBRIDGE_APP_NAME: String = "YOUR_AIRBRIDGE_APP_NAME"
    val AIRBRIDGE_APP_TOKEN: String = "YOUR_AIRBRIDGE_APP_TOKEN"

    // SDK keys
    val KAKAO_NATIVE_APP_KEY: String = "YOUR_KAKAO_NATIVE_APP_KEY"
    val IMQA_PROJECT_KEY: String = "YOUR_IMQA_PROJECT_KEY"
}
