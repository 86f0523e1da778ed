/*
 * Handles coupon results for CouponListDialog through one callback class whose integer kind picks
 * the step. Kinds 3, 4, 6, 7, 10 and any unlisted value treat the result as a String and pass it
 * to the view model's getCoupon. With it they hand over a new CouponCallback of kind 0, 5, 9, 8, 1
 * or 2 respectively. Those response kinds cast the result to CouponResponse, show its alertMsg in
 * an alert whose confirm button carries ActionCallback(0), then call observeCouponState on the
 * dialog. All six response kinds run the same steps.
 */
package app.ui2

import com.norronia.mall.base.CouponResponse
import com.norronia.mall.base.showAlert

/**
 * The fragment is read for its context or view model on every invocation, so the callback must
 * only run while the dialog is attached, since requireContext throws otherwise.
 */
class CouponCallback(val fragment: CouponListDialog, val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val response = result as CouponResponse
                showAlert(
                    fragment.requireContext(),
                    alertMsg = response.alertMsg,
                    okAction = Pair("확인", ActionCallback(0))
                )
                fragment.observeCouponState()
            }

            1 -> {
                val response = result as CouponResponse
                showAlert(
                    fragment.requireContext(),
                    alertMsg = response.alertMsg,
                    okAction = Pair("확인", ActionCallback(0))
                )
                fragment.observeCouponState()
            }

            2 -> {
                val response = result as CouponResponse
                showAlert(
                    fragment.requireContext(),
                    alertMsg = response.alertMsg,
                    okAction = Pair("확인", ActionCallback(0))
                )
                fragment.observeCouponState()
            }

            3 -> {
                // Request kind: the result must be the coupon string, and the reply arrives at
                // kind 0.
                fragment.viewModel.getCoupon(result as String, CouponCallback(fragment, 0))
            }

            4 -> {
                fragment.viewModel.getCoupon(result as String, CouponCallback(fragment, 5))
            }

            5 -> {
                val response = result as CouponResponse
                showAlert(
                    fragment.requireContext(),
                    alertMsg = response.alertMsg,
                    okAction = Pair("확인", ActionCallback(0))
                )
                fragment.observeCouponState()
            }

            6 -> {
                fragment.viewModel.getCoupon(result as String, CouponCallback(fragment, 9))
            }

            7 -> {
                fragment.viewModel.getCoupon(result as String, CouponCallback(fragment, 8))
            }

            8 -> {
                val response = result as CouponResponse
                showAlert(
                    fragment.requireContext(),
                    alertMsg = response.alertMsg,
                    okAction = Pair("확인", ActionCallback(0))
                )
                fragment.observeCouponState()
            }

            9 -> {
                val response = result as CouponResponse
                showAlert(
                    fragment.requireContext(),
                    alertMsg = response.alertMsg,
                    okAction = Pair("확인", ActionCallback(0))
                )
                fragment.observeCouponState()
            }

            10 -> {
                fragment.viewModel.getCoupon(result as String, CouponCallback(fragment, 1))
            }

            else -> {
                // Any kind not listed above, including negative values, lands here and requests
                // with reply kind 2.
                fragment.viewModel.getCoupon(result as String, CouponCallback(fragment, 2))
            }
        }
        // Always returns Unit whatever the kind, which only satisfies the (Any?) -> Any? function
        // type.
        return Unit
    }
}
