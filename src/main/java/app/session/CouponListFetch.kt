/*
 * Fetches coupon lists of the given type. It sends the stored user_id only when logged in with a
 * non-empty id.
 */
package app.session

import com.norronia.mall.base.log
import com.norronia.mall.viewmodel.SubViewModel

/** 쿠폰 목록 조회(다운로드/사용). */
suspend fun SubViewModel.couponListFetch(type: String, result: (Any?, Any?) -> Unit) {
    val couponList = if (repository.loadBooleanData("is_login") && repository.loadStringData("user_id").isNotEmpty()) {
        repository.getCouponList(type, repository.loadStringData("user_id"))
    } else {
        repository.getCouponList(type, "")
    }
    log("쿠폰 리스트 : $couponList")
    // The download list is passed first and the use list second.
    result(couponList.downCouponList, couponList.useCouponList)
}
