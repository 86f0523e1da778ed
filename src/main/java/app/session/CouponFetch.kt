/*
 * Fetches a coupon by code, with the stored user_id when logged in with a non-empty id, else an
 * empty id.
 */
package app.session

import com.norronia.mall.viewmodel.SubViewModel

/** 쿠폰 조회. */
suspend fun SubViewModel.couponFetch(couponCode: String, onCoupons: (Any?) -> Unit) {
    if (repository.loadBooleanData("is_login") && repository.loadStringData("user_id").isNotEmpty()) {
        onCoupons(repository.getCoupon(couponCode, repository.loadStringData("user_id")))
    } else {
        onCoupons(repository.getCoupon(couponCode, ""))
    }
}
