/*
 * Routes callbacks for the deal product screen through one invoke whose meaning is fixed by kind
 * at construction. Kind 1 takes a quantity and an action string from the option picker and either
 * adds the item to the cart or buys it. Kind 0 takes a list of selected set products and runs the
 * recursive cart add for cart, buy or gift, asking for login first where needed. Every other kind
 * handles a Kakao talk login result: it retries with the Kakao account on failure and fetches the
 * user profile on success.
 */
package app.ui3

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui2.DialogAction
import app.ui2.MultiCaseCallback2
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.DealProductA
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.view.DealProductActivity
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.kakao.sdk.user.UserApiClient

/**
 * DealProductActivity의 상품 옵션 선택 결과(장바구니/구매/선물)와 카카오 로그인 결과를 처리하는 콜백
 */
class DealActionHandler : (Any?, Any?) -> Any? {

    /**
     * What extra and product hold depends on kind. For 0 and 1 they are UserData and DealProduct.
     * For any other kind, product must be a KakaoLoginCallback and extra a 7-argument profile callback,
     * or the casts in invoke throw.
     */
    internal val context: Context
    internal val extra: Any
    internal val product: Any
    internal val kind: Int

    /**
     * This constructor always yields kind 1, so kind 0 and the login kinds can only come from the
     * four-argument constructor.
     */
    constructor(context: DealProductActivity, pl: UserData, p2: DealProduct) {
        this.kind = 1
        this.context = context
        this.extra = pl
        this.product = p2
    }

    /**
     * The third parameter is stored in product and the fourth in extra, so for the Kakao kinds
     * callers pass the login callback third.
     */
    constructor(context: Context, pl: Any, p2: Any, kind: Int) {
        this.kind = kind
        this.context = context
        this.product = pl
        this.extra = p2
    }

    /**
     * pl and p2 are cast according to kind, so arguments whose types don't match the kind throw
     * ClassCastException.
     */
    override fun invoke(pl: Any?, p2: Any?): Any? {
        when (kind) {
            1 -> {
                val quantity = pl as Int
                val type = p2 as String
                // Only cart and buy are acted on; any other action string falls through and the
                // call does nothing.
                if (type == "cart") {

                    val activity = context as DealProductActivity
                    val data = extra as UserData
                    val product = this.product as DealProduct

                    // The add proceeds when the view model already has a product id or the user is
                    // logged in; otherwise only a retry toast is shown.
                    if (activity.viewModel.productId.isNotEmpty() || data.isLogin) {
                        // The third argument is N here and Y in the buy branch, the only
                        // difference between the two addToCart calls; for example, quantity 2 with
                        // cart passes N, 2, N after the two codes.
                        activity.addToCart(product.dealProductInfo_B.PB_CODE, product.PB_CODE, "N", quantity, "N")
                        // This is launched on the view model scope, so it runs beyond this
                        // handler's call; the buy branch has no such follow-up.
                        activity.viewModel.viewModelScope.launch(
                            block = DealCartAddCoroutine(product, quantity, activity, null) as suspend CoroutineScope.() -> Unit
                        )

                    } else {
                        toast(context, "다시 시도해주십시오")
                    }

                } else if (type == "buy") {

                    val activity = context as DealProductActivity
                    val data = extra as UserData
                    val product = this.product as DealProduct

                    if (activity.viewModel.productId.isNotEmpty() || data.isLogin) {
                        activity.addToCart(product.dealProductInfo_B.PB_CODE, product.PB_CODE, "Y", quantity, "N")

                    } else {
                        toast(context, "다시 시도해주십시오")
                    }
                }
            }
            0 -> {
                val type = p2 as String
                @Suppress("UNCHECKED_CAST")
                val list = pl as List<SetProduct>

                val activity = context as DealProductActivity
                val data = extra as UserData
                val product = this.product as DealProduct

                // Session id and poSeqs are cleared on every kind-0 call, even when the product id
                // is empty and only a toast follows.
                activity.viewModel.apply {
                    sessionId = ""
                    poSeqs = ""
                }
                // Unlike kind 1, a login is not enough here: an empty product id always ends in
                // the retry toast.
                if (activity.viewModel.productId != "") {
                    when (type) {
                        "gift" -> {
                            // Gifting needs a logged-in user; this alert's confirm listener is
                            // built with 2, while the buy alert's listener uses 1.
                            if(!data.isLogin) {
                                showAlert(
                                    context, null, "로그인이 필요합니다. 로그인 하시겠습니까?",
                                    Pair("확인", AlertConfirmListener(context,2)),
                                    Pair("취소", DialogAction(2))
                                )
                            } else {
                                // The selection is stored on the activity before the recursive add
                                // starts, so the activity holds this list whenever
                                // addCartRecursive runs.
                                activity.cartProductList = list
                                // The code comes from the first dealProductInfo_A entry, so an
                                // empty list throws here; the add starts at sequence 0 with no
                                // saved sequences.
                                activity.addCartRecursive(
                                    addNow = "N",
                                    pbCode = (product.dealProductInfo_A[0] as DealProductA).PB_CODE,
                                    pid = activity.pid,
                                    iPotPrSeq = 0,
                                    savePrSeqArray = "",
                                    isGift = "Y",
                                    isDirect = "Y"
                                )
                                // This is launched only after addCartRecursive returns, so the
                                // gift path runs both the recursive add and dealProductCart with
                                // the same list.
                                activity.viewModel.viewModelScope.launch {
                                    dealProductCart(product = product, productList = list, activity = context as DealProductActivity)
                                }
                            }
                        }
                        "cart" -> {
                            // Cart has no login check and goes straight to the recursive add with
                            // isGift and isDirect both N.
                            activity.cartProductList = list
                            activity.addCartRecursive(
                                addNow = "N",
                                pbCode = (product.dealProductInfo_A[0] as DealProductA).PB_CODE,
                                pid = activity.pid,
                                iPotPrSeq = 0,
                                savePrSeqArray = "",
                                isGift = "N",
                                isDirect = "N"
                            )
                        }
                        "buy" -> {
                            // The buy prompt offers guest purchase on confirm.
                            if(!data.isLogin) {
                                showAlert(
                                    context, null, "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다.",
                                    Pair("확인", AlertConfirmListener(context,1)),
                                    Pair("취소", DialogAction(2))
                                )
                            } else {
                                activity.cartProductList = list
                                // A logged-in buy passes isGift Y and isDirect N, while gift
                                // passes Y and Y and cart passes N and N.
                                activity.addCartRecursive(
                                    addNow = "N",
                                    pbCode = (product.dealProductInfo_A[0] as DealProductA).PB_CODE,
                                    pid = activity.pid,
                                    iPotPrSeq = 0,
                                    savePrSeqArray = "",
                                    isGift = "Y",
                                    isDirect = "N"
                                )
                            }
                        }
                    }
                } else {
                    toast(activity, "다시 시도해주십시오")
                }
            }
            else -> {
                // Both casts are nullable, so when the token and the error are both null nothing
                // happens.
                val token = pl as OAuthToken?
                val e = p2 as Throwable?
                if (e != null) {
                    log("카카오 앱으로 로그인 실패 $e")
                    // 사용자가 직접 취소한 경우가 아니면 카카오 계정으로 다시 로그인한다
                    if (e !is ClientError || e.reason != ClientErrorCause.Cancelled) {
                        // The account login reports back to the callback stored in product.
                        UserApiClient.instance.loginWithKakaoAccount(context, callback = product as (OAuthToken?, Throwable?) -> Any?)
                    }
                } else if (token != null) {
                    log("카카오 앱으로 로그인 성공")
                    val client = UserApiClient.instance
                    // The token handler reports through extra, so this kind needs a
                    // 7-argument profile callback there.
                    val handler = MultiCaseCallback2(extra as (String?, String?, Long?, String?, String?, String?, String?) -> Any?, 1, token)
                    // Fetches the current user's profile; its handler is built with case 1 and
                    // also carries the token.
                    client.me(callback = handler)
                }
            }
        }
        // Every kind and branch returns Unit, so callers get no result from this handler.
        return Unit
    }

}
