/*
 * A two-argument function object whose kind selects one of four handlers. target and payload are
 * fixed at construction, while p1 and p2 arrive with each call, and every branch casts all of them
 * to the types it expects. Kind 0 adds a selected option to OptionCartDialog's cart or collapses
 * its option panel. Kind 1 turns a Kakao user-info result into a call to a login handler, and kind
 * 2 adds a gift deal to the cart and starts a Braze log job. Any other kind shows a
 * CouponListDialog. The call always returns Unit.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.viewModelScope
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.DownCoupon
import com.norronia.mall.base.UseCoupon
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.log
import com.norronia.mall.view.DealProductActivity
import com.norronia.mall.view.ProductActivity
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.User
import app.ui3.DealProductBrazeLogJob
import app.ui3.ProductViewHandler
import kotlinx.coroutines.launch

class MultiCaseCallback2(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                // Cart option selection
                val productName = p1 as String
                val options = p2 as List<String>

                // A productName of exactly "flag" carries no product: it only collapses the option
                // panel, and only when that panel is visible.
                if (productName == "flag") {
                    val dialog = target as OptionCartDialog
                    if (dialog.binding.containerPrOptionExpand.getVisibility() == View.VISIBLE) {
                        dialog.collapseOptions()
                    }
                } else {
                    val dialog = target as OptionCartDialog
                    "productName : $productName".log()
                    "optionsssss : $options".log()
                    "dealProduct.dealMainPrice : ${dialog.dealProduct!!.dealMainPrice}".log()

                    // Each option passes through OpListMapper(2) and the results are joined with
                    // commas; an empty options list gives "".
                    val joinedOptions = options.joinToString(",", transform = OpListMapper(2) as (Any?) -> CharSequence)
                    val setProduct = payload as SetProduct
                    // Builds the cart entry from the chosen name and joined options, carrying over
                    // priceFix, opPB_CODE, leftThisCnt and maxThisCnt from the base SetProduct
                    // passed as payload.
                    val newSetProduct = SetProduct(
                        productName,
                        setProduct.priceFix,
                        setProduct.priceFix,
                        1,
                        "",
                        joinedOptions,
                        "",
                        setProduct.opPB_CODE,
                        setProduct.leftThisCnt,
                        setProduct.maxThisCnt
                    )

                    "cartAdapter.addItem(setProduct) : $newSetProduct".log()
                    // The name is rewritten after construction, so base "Set A" and selection
                    // "Shirt" become "Set A / Shirt".
                    newSetProduct.name = "${setProduct.name} / ${newSetProduct.name}"

                    // The total is recalculated only after the item is added, so it includes the
                    // new entry; the prompt text is reset and the panel hidden in the meantime.
                    dialog.cartAdapter.addItem(newSetProduct, "N")
                    dialog.binding.tvRequiredOptionTitle.setText("상품을 선택해주세요")
                    dialog.binding.containerPrOptionExpand.setVisibility(View.GONE)
                    dialog.updateTotalPrice()
                }
            }

            // An error takes precedence: when it is non-null only a log line is written, and when
            // both user and error are null nothing happens.
            1 -> {
                // Kakao user info
                val user = p1 as User?
                val error = p2 as Throwable?

                if (error != null) {
                    "카카오 사용자 정보 요청 실패 $error".log()
                } else if (user != null) {
                    val account = user.kakaoAccount
                    val nickname = account?.profile?.nickname
                    // The token comes from payload, captured at construction; a null token gives a
                    // null accessToken.
                    val token = payload as OAuthToken?
                    val accessToken = token?.accessToken
                    val id = user.id
                    val accountDetails = user.kakaoAccount
                    val email = accountDetails?.email
                    // "+82 10-1234-5678" becomes "010-1234-5678"; a number without that exact
                    // prefix passes through unchanged.
                    val phone = accountDetails?.phoneNumber?.let { it.replace("+82 ", "0") }
                    val name = accountDetails?.name
                    val profileImg = accountDetails?.profile?.profileImageUrl

                    // The handler receives the seven values in this fixed order, and any of the
                    // nullable ones may arrive as null.
                    val loginHandler = target as (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit
                    loginHandler.invoke(nickname, accessToken, id, email, phone, name, profileImg)
                }
            }

            2 -> {
                // Gift product
                val quantity = p1 as Int
                val activityType = p2 as String

                // Only the activity type "gift" acts here; any other value leaves this call
                // without effect.
                if (activityType == "gift") {
                    val dealProduct = payload as DealProduct
                    val pbCodeB = dealProduct.dealProductInfo_B.PB_CODE
                    val pbCode = dealProduct.PB_CODE

                    val activity = target as DealProductActivity
                    activity.addToCart(pbCodeB, pbCode, "Y", quantity, "Y")

                    // The Braze log job starts after addToCart has been called and runs in the
                    // view model's scope, so it is cancelled along with the view model.
                    activity.viewModel.viewModelScope.launch {
                        DealProductBrazeLogJob(dealProduct, quantity, activity).run()
                    }
                }
            }

            else -> {
                // Coupon fragment
                val downCouponList = p1 as List<DownCoupon>
                val useCouponList = p2 as List<UseCoupon>

                val activity = target as ProductActivity
                // Showing a DialogFragment after the manager has saved its state throws an
                // IllegalStateException, so in that state the coupon dialog is skipped.
                if (!activity.getSupportFragmentManager().isStateSaved()) {
                    val couponType = payload as String
                    val couponFragment = CouponListDialog(
                        downCouponList,
                        useCouponList,
                        couponType,
                        ProductViewHandler(activity, 6)
                    )
                    val fm = activity.getSupportFragmentManager()
                    // The dialog is shown under an empty tag.
                    couponFragment.show(fm, "")
                }
            }
        }
        return Unit
    }
}
