/*
 * Turns one callback argument into a screen reaction, and the public constructor that built the
 * object fixes which reaction runs. Each public constructor passes a kind number and nulls for the
 * fields its kind never reads, so invoke unwraps only its own branch's fields with !!. The cart
 * branches test the flag and isCheckYn pair. "N"/"N" applies the response directly, "Y" with
 * either check value hands the CartData on through loadRecommendedProducts, and "N"/"Y" does
 * nothing. The result is always Unit, so the object fits any (Any?) -> Any? callback slot.
 */
package app.ui3

import app.ui2.OptionCartDialog
import com.norronia.mall.base.CartData
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.DealProductActivity
import com.norronia.mall.view.ProductActivity

/**
 * Kind 0 opens the option dialog of a deal product.
 * Kinds 1 and 2 handle the cart response on the deal product and product screens.
 */
class CartUpdateHandler private constructor(
    private val kind: Int,
    private val flag: String?,
    private val isCheckYn: String?,
    private val isNewProduct: String?,
    private val baseUrl: String?,
    private val product: DealProduct?,
    private val paths: List<*>?,
    private val dealActivity: DealProductActivity?,
    private val activity: ProductActivity?
) : (Any?) -> Any? {
    /**
     * Kind 0: invoke reads paths[1], so the caller must supply at least two paths.
     */
    constructor(product: DealProduct, baseUrl: String, paths: List<*>, activity: DealProductActivity) :
        this(0, null, null, null, baseUrl, product, paths, activity, null)

    constructor(flag: String, isCheckYn: String, activity: DealProductActivity, isNewProduct: String) :
        this(1, flag, isCheckYn, isNewProduct, null, null, null, activity, null)

    constructor(flag: String, isCheckYn: String, activity: ProductActivity, isNewProduct: String) :
        this(2, flag, isCheckYn, isNewProduct, null, null, null, null, activity)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val userData = p1 as UserData
                // Joins the base url and the second path with a slash. For example, base "a" and
                // paths ["x", "y"] give "a/y". With fewer than two paths this throws
                // IndexOutOfBoundsException.
                val url = baseUrl + "/" + paths!![1]
                val dealActivity = dealActivity!!
                val product = product!!
                val callback = DealOptionHandler(dealActivity, product, userData, 0)
                // The dialog gets no first argument and an empty tag, and it is shown on the deal
                // activity's fragment manager.
                OptionCartDialog(null, product, url, callback).show(dealActivity.supportFragmentManager, "")
            }

            1 -> {
                val cartData = p1 as CartData
                val dealActivity = dealActivity!!
                val dialog_yn = flag
                val state_check_yn = isCheckYn
                // The response is applied here only when both values are "N". A returnValue of "Y"
                // counts as success, and any other value falls through to the optional alert
                // message.
                if (dialog_yn == "N" && state_check_yn == "N") {
                    if (cartData.returnValue == "Y") {
                        log("cartData : $cartData")
                        // Stores the cart count as text in reviewState, so cartCnt 3 becomes "3".
                        dealActivity.viewModel.reviewState.value = cartData.cartCnt.toString()
                        // runOnUiThread runs task 9 at once if this is already the main thread,
                        // and queues it otherwise.
                        dealActivity.runOnUiThread(DealProductTask(dealActivity, 9))
                    } else {
                        log("response : $cartData")
                        if (cartData.alertMsg != null) toast(dealActivity, cartData.alertMsg)
                    }
                }
                // The "Y"/"N" and "Y"/"Y" cases differ only in the last DealCartCallback argument,
                // 0 versus 1. isNewProduct is non-null here because the public constructors
                // require it.
                if (dialog_yn == "Y" && state_check_yn == "N") {
                    dealActivity.viewModel.loadRecommendedProducts(DealCartCallback(cartData, dealActivity, isNewProduct!!, 0))
                }
                if (dialog_yn == "Y" && state_check_yn == "Y") {
                    dealActivity.viewModel.loadRecommendedProducts(DealCartCallback(cartData, dealActivity, isNewProduct!!, 1))
                }
            }

            else -> {
                // Kind 2 mirrors kind 1 on ProductActivity, but it does not log on success and it
                // logs the response before the "Y"/"N" load.
                val cartData = p1 as CartData
                val activity = activity!!
                val dialog_yn = flag
                val state_check_yn = isCheckYn
                if (dialog_yn == "N" && state_check_yn == "N") {
                    if (cartData.returnValue == "Y") {
                        activity.viewModel.reviewState.value = cartData.cartCnt.toString()
                        activity.runOnUiThread(ProductTask(activity, 9))
                    } else {
                        log("response : $cartData")
                        if (cartData.alertMsg != null) toast(activity, cartData.alertMsg)
                    }
                }
                // These two cases pick different ProductOrderFormCallback constructors by argument
                // order, so swapping activity and cartData selects the other one.
                if (dialog_yn == "Y" && state_check_yn == "N") {
                    log("cartData response : $cartData")
                    activity.viewModel.loadRecommendedProducts(ProductOrderFormCallback(activity, cartData, isNewProduct!!))
                }
                if (dialog_yn == "Y" && state_check_yn == "Y") {
                    activity.viewModel.loadRecommendedProducts(ProductOrderFormCallback(cartData, activity, isNewProduct!!))
                }
            }
        }
        // Unit fills the function type's return value, and callers get nothing else back.
        return Unit
    }
}
