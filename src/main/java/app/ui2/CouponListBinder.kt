/*
 * Splits the download and use coupon lists into cart coupons (MC_GBN_CD "01") and product coupons
 * ("06") and stores the four lists on the CouponListDialog. It then updates the dialog's views and
 * attaches one adapter to each of its four coupon lists. Because it is a function of two lists, an
 * instance can be passed wherever a (List<DownCoupon>, List<UseCoupon>) -> Unit callback is
 * expected. The lists must be assigned before the adapters are built, because each adapter
 * receives the list stored on the dialog. The two module branches run the same steps and differ
 * only in the numbers given to CouponCallback.
 */
package app.ui2

import android.view.View
import com.norronia.mall.R
import com.norronia.mall.base.DownCoupon
import com.norronia.mall.base.UseCoupon
import com.norronia.mall.base.log

/**
 * module selects the CouponCallback numbers: 3 and 4 for module 0, and 6 and 7 for any other
 * value.
 */
class CouponListBinder(val context: CouponListDialog, val module: Int) : (List<DownCoupon>, List<UseCoupon>) -> Unit {
    override fun invoke(downCouponList: List<DownCoupon>, useCouponList: List<UseCoupon>) {
        when (module) {
            0 -> {
                // Download lists drop coupons whose COUPON_VALID is "C", while use lists keep
                // every coupon with the code. For example, three "01" coupons with one marked "C"
                // leave two in downCartCoupons. Coupons with any other MC_GBN_CD end up in no
                // list.
                context.downCartCoupons = downCouponList.filter { it.MC_GBN_CD == "01" && it.COUPON_VALID != "C" }
                context.useCartCoupons = useCouponList.filter { it.MC_GBN_CD == "01" }
                context.downProductCoupons = downCouponList.filter { it.MC_GBN_CD == "06" && it.COUPON_VALID != "C" }
                context.useProductCoupons = useCouponList.filter { it.MC_GBN_CD == "06" }
                log("쿠폰리스트 사이즈 " + context.downCartCoupons.size + " | " + context.useCartCoupons.size + " | " + context.downProductCoupons.size + " | " + context.useProductCoupons.size)
                context.downCartCoupons.size
                context.downProductCoupons.size
                // Nothing left to download: disable the download-all button
                if (context.downCartCoupons.size + context.downProductCoupons.size == 0) {
                    // Only the empty case is written here. hasCoupons is never set to true in this
                    // method, so it keeps its earlier value when coupons exist, and the button
                    // background is only ever changed, never restored.
                    context.hasCoupons = false
                    context.binding.downloadAllButton.setBackgroundResource(R.color.soldout)
                }
                // A section is hidden only when both its download and use lists are empty. For
                // example, 0 downloadable but 2 usable cart coupons keep the cart title and both
                // cart lists visible.
                if (context.downCartCoupons.isEmpty()) {
                    if (context.useCartCoupons.isEmpty()) {
                        context.binding.cartCouponTitle.setVisibility(View.GONE)
                        context.binding.cartDownCouponList.setVisibility(View.GONE)
                        context.binding.cartUseCouponList.setVisibility(View.GONE)
                    }
                }
                // The product section also hides productCouponDescription, which has no
                // counterpart in the cart branch.
                if (context.downProductCoupons.isEmpty()) {
                    if (context.useProductCoupons.isEmpty()) {
                        context.binding.productCouponTitle.setVisibility(View.GONE)
                        context.binding.productCouponDescription.setVisibility(View.GONE)
                        context.binding.productDownCouponList.setVisibility(View.GONE)
                        context.binding.productUseCouponList.setVisibility(View.GONE)
                    }
                }
                // Adapters are attached even to lists hidden above, where an empty list simply
                // gives zero rows. Cart download rows use CouponAdapter module 1
                // (OrderItemViewHolder) and product rows use module 0 (OrderViewHolder).
                val cartDownAdapter = CouponAdapter(context, context.downCartCoupons, CouponCallback(context, 3), 1)
                context.binding.cartDownCouponList.setAdapter(cartDownAdapter)
                // The use lists follow the same split, with module 1 for cart and 0 for product in
                // UseCouponAdapter.
                val cartUseAdapter = UseCouponAdapter(context, context.useCartCoupons, 1)
                context.binding.cartUseCouponList.setAdapter(cartUseAdapter)
                val productDownAdapter = CouponAdapter(context, context.downProductCoupons, CouponCallback(context, 4), 0)
                context.binding.productDownCouponList.setAdapter(productDownAdapter)
                val productUseAdapter = UseCouponAdapter(context, context.useProductCoupons, 0)
                context.binding.productUseCouponList.setAdapter(productUseAdapter)
            }
            else -> {
                // Same filtering, button and section updates as module 0.
                context.downCartCoupons = downCouponList.filter { it.MC_GBN_CD == "01" && it.COUPON_VALID != "C" }
                context.useCartCoupons = useCouponList.filter { it.MC_GBN_CD == "01" }
                context.downProductCoupons = downCouponList.filter { it.MC_GBN_CD == "06" && it.COUPON_VALID != "C" }
                context.useProductCoupons = useCouponList.filter { it.MC_GBN_CD == "06" }
                log("쿠폰리스트 사이즈 " + context.downCartCoupons.size + " | " + context.useCartCoupons.size + " | " + context.downProductCoupons.size + " | " + context.useProductCoupons.size)
                context.downCartCoupons.size
                context.downProductCoupons.size
                // Nothing left to download: disable the download-all button
                if (context.downCartCoupons.size + context.downProductCoupons.size == 0) {
                    context.hasCoupons = false
                    context.binding.downloadAllButton.setBackgroundResource(R.color.soldout)
                }
                if (context.downCartCoupons.isEmpty()) {
                    if (context.useCartCoupons.isEmpty()) {
                        context.binding.cartCouponTitle.setVisibility(View.GONE)
                        context.binding.cartDownCouponList.setVisibility(View.GONE)
                        context.binding.cartUseCouponList.setVisibility(View.GONE)
                    }
                }
                if (context.downProductCoupons.isEmpty()) {
                    if (context.useProductCoupons.isEmpty()) {
                        context.binding.productCouponTitle.setVisibility(View.GONE)
                        context.binding.productCouponDescription.setVisibility(View.GONE)
                        context.binding.productDownCouponList.setVisibility(View.GONE)
                        context.binding.productUseCouponList.setVisibility(View.GONE)
                    }
                }
                // Only the CouponCallback numbers differ from module 0: 6 here instead of 3.
                val cartDownAdapter = CouponAdapter(context, context.downCartCoupons, CouponCallback(context, 6), 1)
                context.binding.cartDownCouponList.setAdapter(cartDownAdapter)
                val cartUseAdapter = UseCouponAdapter(context, context.useCartCoupons, 1)
                context.binding.cartUseCouponList.setAdapter(cartUseAdapter)
                // The product callback gets 7 here instead of module 0's 4.
                val productDownAdapter = CouponAdapter(context, context.downProductCoupons, CouponCallback(context, 7), 0)
                context.binding.productDownCouponList.setAdapter(productDownAdapter)
                val productUseAdapter = UseCouponAdapter(context, context.useProductCoupons, 0)
                context.binding.productUseCouponList.setAdapter(productUseAdapter)
            }
        }
    }
}
