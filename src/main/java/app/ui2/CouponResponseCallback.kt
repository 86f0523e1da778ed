/*
 * Advances a one-at-a-time coupon download chain on CouponListDialog. Each response counts toward
 * the dialog's shared downCount when rtn is 00 or 10, and then this callback either starts the
 * next download or ends the chain with onDownCountResult. Kind 0 walks its list with
 * downloadCouponAt. After its last item, it moves on to downProductCoupons from index 0 if any are
 * pending. Other kinds walk their list with downloadNextCoupon.
 */
package app.ui2

import com.norronia.mall.base.CouponResponse
import com.norronia.mall.base.DownCoupon
import com.norronia.mall.base.log

class CouponResponseCallback(val fragment: CouponListDialog,val isLast: Boolean,val items: List<Any>,val index: Int,val kind:Int) :
    (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        // The cast comes first, so a result that is not a CouponResponse throws before anything is
        // counted or the chain advances.
        val response = result as CouponResponse

        when (kind) {
            0 -> {
                if (response.rtn == "00" || response.rtn == "10") {
                    ++fragment.downCount
                    log("상품쿠폰 getCoupon response.rtn == 00 / downCount = ${fragment.downCount}")
                }

                if (isLast) {
                    if (fragment.downProductCoupons.isNotEmpty())
                        fragment.downloadNextCoupon(0, fragment.downProductCoupons)
                    else
                        fragment.onDownCountResult()
                } else
                    fragment.downloadCouponAt(index + 1, items as List<DownCoupon>)
            }

            else -> {
                if (response.rtn == "00" || response.rtn == "10") {
                    ++fragment.downCount
                    log("장바구니쿠폰 getCoupon response.rtn == 00 / downCount = ${fragment.downCount}")
                }

                if (isLast) {
                    fragment.onDownCountResult()
                } else {
                    fragment.downloadNextCoupon(index + 1, items as List<DownCoupon>)
                }
            }
        }
        return Unit
    }
}
