/*
 * Turns an option-sheet choice on a deal product page into a cart, purchase or gift request. Each
 * accepted action first checks who the user is. Under every kind but 0 it then stores the chosen
 * SetProduct list in the activity's cartProductList and calls addCartRecursive, while kind 0 calls
 * addToCart with a single Int code instead. Cart and gift requests also launch a tracking job in
 * the view model's coroutine scope, and buy requests launch none. A user who fails the check gets
 * a retry toast for cart and for kind 0 buy; otherwise they get a login alert whose buttons pass
 * control to DealProductFunction or ActionCallback.
 */
package app.ui3

import androidx.lifecycle.viewModelScope
import app.ui2.ActionCallback
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.view.DealProductActivity
import kotlinx.coroutines.launch

/**
 * Option-sheet result handler for a deal product. t1 carries the selection and t2 the action id.
 * For kind 0, t1 must be an Int code; for every other kind it must be a List<SetProduct>. Only
 * "cart" and "buy" act under kinds 0 to 4, and only "gift" under kind 5 and above. Any other id
 * passes through with no effect.
 */
class PurchaseResultCallback(
    val userData: UserData,
    val activity: DealProductActivity,
    val product: DealProduct,
    val channel: String,
    val kind: Int
) : (Any?, Any?) -> Unit {
    /**
     * Takes the activity before userData and forwards both to the primary constructor in swapped
     * order, so either argument order builds the same callback.
     */
    constructor(
        activity: DealProductActivity,
        userData: UserData,
        product: DealProduct,
        channel: String,
        kind: Int
    ) : this(userData, activity, product, channel, kind)

    /**
     * t2 is cast before kind is examined, so a null or non-String action id throws even for kinds
     * and ids that would otherwise be ignored.
     */
    override fun invoke(t1: Any?, t2: Any?) {
        val id = t2 as String

        // kind selects which product option callback this instance serves
        when (kind) {
            0-> {
                // Only kind 0 reads t1 as an Int; a null or non-Int value throws here before id is
                // checked.
                val code = t1 as Int
                if (id == "cart") {
                    // Cart access needs either a non-empty guestKey or a logged-in user. For
                    // example, a guest whose key is set passes even though isLogin is false.
                    if (activity.viewModel.guestKey.isNotEmpty() || userData.isLogin) {
                        // The third argument is "N" here and "Y" in the buy branch below; the
                        // other four arguments are identical, with code passed fourth.
                        activity.addToCart(
                            product.dealProductInfo_B.PB_CODE,
                            product.PB_CODE,
                            "N",
                            code,
                            "N"
                        )
                        // The tracking coroutine is launched after addToCart returns and runs in
                        // viewModelScope, so it is cancelled if the view model is cleared before
                        // it finishes.
                        activity.viewModel.viewModelScope.launch {
                            DealProductDdayTrackJob(
                                channel,
                                product,
                                code,
                                activity
                            ).run()
                        }
                    } else {
                        // No login alert is offered on this path; the user is only asked to try
                        // again.
                        activity.toast("다시 시도해주십시오")
                    }
                } else if (id == "buy") {
                    // Kind 0's buy keeps the same guestKey-or-login rule as cart, so it never
                    // shows the login alert used by kinds 1 to 4, and it launches no tracking job.
                    if (activity.viewModel.guestKey.isNotEmpty() || userData.isLogin) {
                        activity.addToCart(
                            product.dealProductInfo_B.PB_CODE,
                            product.PB_CODE,
                            "Y",
                            code,
                            "N"
                        )
                    } else {
                        activity.toast("다시 시도해주십시오")
                    }
                }
            }

            1->{
                // Erasure means only the List type is checked at runtime; a list holding other
                // element types passes this cast and fails later, where its elements are used as
                // SetProduct.
                val cartData = t1 as List<SetProduct>
                if (id == "cart") {
                    if (activity.viewModel.guestKey.isNotEmpty() || userData.isLogin) {
                        log("cartData : $cartData")
                        // The selection reaches addCartRecursive through the activity's
                        // cartProductList field rather than as an argument, so every branch in
                        // this method assigns it immediately before that call.
                        activity.cartProductList = cartData
                        // Arguments follow one pattern across kinds. The first is "Y" with
                        // dealProductInfo_B's code for kinds 1, 3 and 5, and "N" with
                        // dealProductInfo_A[0]'s code otherwise. The sixth is "N" for cart and "Y"
                        // for buy and gift, and the seventh is "Y" only for gift. For example,
                        // kind 3 buy passes ("Y", B code, channel, 0, "", "Y", "N").
                        activity.addCartRecursive(
                            "Y",
                            product.dealProductInfo_B.PB_CODE,
                            channel,
                            0,
                            "",
                            "N",
                            "N"
                        )
                        // Unlike kind 0's job, this one receives the whole selection list rather
                        // than a single code, and it has no channel.
                        activity.viewModel.viewModelScope.launch {
                            DealProductSyncJob(
                                product = product,
                                products = cartData,
                                activity = activity
                            ).run()
                        }
                    } else {
                        activity.toast("다시 시도해주십시오")
                    }
                } else if (id == "buy") {
                    // Unlike cart, buy does not accept a guestKey alone: a guest needs
                    // guestOrderYn == "Y", otherwise a login prompt is shown. The prompt's confirm
                    // button goes to DealProductFunction with a code that differs per kind (11, 7,
                    // 8, 10), and cancel always uses ActionCallback(2).
                    if (userData.isLogin) {
                        activity.cartProductList = cartData
                        // Compared with cart, only the sixth argument changes, to "Y", and no
                        // tracking job follows.
                        activity.addCartRecursive(
                            "Y",
                            product.dealProductInfo_B.PB_CODE,
                            channel,
                            0,
                            "",
                            "Y",
                            "N"
                        )
                    } else {
                        // Only the exact string "Y" allows a guest purchase; any other value,
                        // including lowercase "y", leads to the login alert.
                        if (activity.viewModel.guestOrderYn == "Y") {
                            activity.cartProductList = cartData
                            // A permitted guest gets exactly the same call as a logged-in user.
                            activity.addCartRecursive(
                                "Y",
                                product.dealProductInfo_B.PB_CODE,
                                channel,
                                0,
                                "",
                                "Y",
                "N"
                            )
                        } else {
                            showAlert(
                                activity,
                                message = "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다.",
                                positiveButton = Pair(
                                    "확인",
                                    DealProductFunction(
                                        activity,
                                        11
                                    )
                                ),
                                negativeButton =
                                Pair(
                                    "취소",
                                    ActionCallback(2)
                                )
                            )
                        }
                    }

                }
            }
            2->{
                // Kinds 2 and 4 and the else branch read dealProductInfo_A[0], so for them that
                // list needs at least one element. If it is empty, every path that reaches
                // addCartRecursive throws IndexOutOfBoundsException.
                val cartData = t1 as List<SetProduct>
                if (id == "cart") {
                    if (activity.viewModel.guestKey.isNotEmpty() || userData.isLogin) {
                        activity.cartProductList = cartData
                        // Compared with kind 1 cart, only the first two arguments change: "N" and
                        // dealProductInfo_A[0]'s code instead of "Y" and dealProductInfo_B's code.
                        activity.addCartRecursive(
                            "N",
                            product.dealProductInfo_A[0].PB_CODE,
                            channel,
                            0,
                            "",
                            "N",
                            "N"
                        )
                        // Kind 2 tracking uses DealProductListTrackJob, given the selection and
                        // the product but not channel.
                        activity.viewModel.viewModelScope.launch {
                            DealProductListTrackJob(
                                products = cartData,
                                product = product,
                                activity = activity
                            ).run()
                        }
                    } else {
                        activity.toast("다시 시도해주십시오")
                    }
                } else if (id == "buy") {
                    if (userData.isLogin) {
                        activity.cartProductList = cartData
                        activity.addCartRecursive(
                            "N",
                            product.dealProductInfo_A[0].PB_CODE,
                            channel,
                            0,
                            "",
                            "Y",
                            "N"
                        )
                    } else {
                        if (activity.viewModel.guestOrderYn == "Y") {
                            activity.cartProductList = cartData
                            activity.addCartRecursive(
                                "N",
                                product.dealProductInfo_A[0].PB_CODE,
                                channel,
                                0,
                                "",
                                "Y",
                                "N"
                            )
                        } else {
                            showAlert(
                                activity,
                                message = "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다.",
                                positiveButton = Pair(
                                    "확인",
                                    DealProductFunction(
                                        activity,
                                        7
                                    )
                                ),
                                negativeButton =
                                Pair(
                                    "취소",
                                    ActionCallback(2)
                                )
                            )
                        }
                    }
                }
            }

            3->{
                val cartData = t1 as List<SetProduct>
                if (id == "cart") {
                    // Kind 3 cart makes the same addCartRecursive call as kind 1 cart and differs
                    // only in its tracking job.
                    if (activity.viewModel.guestKey.isNotEmpty() || userData.isLogin) {
                        log("cartData : $cartData")
                        activity.cartProductList = cartData
                        activity.addCartRecursive(
                            "Y",
                            product.dealProductInfo_B.PB_CODE,
                            channel,
                            0,
                            "",
                            "N",
                            "N"
                        )
                        // Here the job object itself is passed as launch's block and is used
                        // directly as the coroutine body, which requires PurchaseResultTrackJob to
                        // be a suspend CoroutineScope receiver function. Kinds 0 to 2 instead call
                        // run() on a job inside a lambda.
                        activity.viewModel.viewModelScope.launch(
                            block = PurchaseResultTrackJob(
                                indicatorLayout = null,
                                activity = activity,
                                data = product,
                                cartProducts = cartData
                            )
                        )
                    } else {
                        activity.toast("다시 시도해주십시오")
                    }
                } else if (id == "buy") {
                    if (userData.isLogin) {
                        activity.cartProductList = cartData
                        activity.addCartRecursive(
                            "Y",
                            product.dealProductInfo_B.PB_CODE,
                            channel,
                            0,
                            "",
                            "Y",
                            "N"
                        )
                    } else {
                        if (activity.viewModel.guestOrderYn == "Y") {
                            activity.cartProductList = cartData
                            activity.addCartRecursive(
                                "Y",
                                product.dealProductInfo_B.PB_CODE,
                                channel,
                                0,
                                "",
                                "Y",
                                "N"
                            )
                        } else {
                            showAlert(
                                activity,
                                message = "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다.",
                                positiveButton = Pair(
                                    "확인",
                                    DealProductFunction(
                                        activity,
                                        8
                                    )
                                ),
                                negativeButton =
                                Pair(
                                    "취소",
                                    ActionCallback(2)
                                )
                            )
                        }
                    }
                }

            }

            4->{
                val cartData = t1 as List<SetProduct>
                if (id == "cart") {
                    // Kind 4 repeats kind 2's addCartRecursive arguments and differs only in the
                    // tracker it uses.
                    if (activity.viewModel.guestKey.isNotEmpty() || userData.isLogin) {
                        activity.cartProductList = cartData
                        activity.addCartRecursive(
                            "N",
                            product.dealProductInfo_A[0].PB_CODE,
                            channel,
                            0,
                            "",
                            "N",
                            "N"
                        )
                        activity.viewModel.viewModelScope.launch {
                            DealCartListTracker(
                                dealProduct = product,
                                activity = activity,
                                productList = cartData
                            )
                        }
                    } else {
                        activity.toast("다시 시도해주십시오")
                    }
                } else if (id == "buy") {
                    if (userData.isLogin) {
                        activity.cartProductList = cartData
                        activity.addCartRecursive(
                            "N",
                            product.dealProductInfo_A[0].PB_CODE,
                            channel,
                            0,
                            "",
                            "Y",
                            "N"
                        )
                    } else {
                        if (activity.viewModel.guestOrderYn == "Y") {
                            activity.cartProductList = cartData
                            activity.addCartRecursive(
                                "N",
                                product.dealProductInfo_A[0].PB_CODE,
                                channel,
                                0,
                                "",
                                "Y",
                                "N"
                            )
                        } else {
                            showAlert(
                                activity,
                                message = "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다.",
                                positiveButton = Pair(
                                    "확인",
                                    DealProductFunction(
                                        activity,
                                        10
                                    )
                                ),
                                negativeButton =
                                Pair(
                                    "취소",
                                    ActionCallback(2)
                                )
                            )
                        }
                    }
                }
            }

            5->{
                val cartData = t1 as List<SetProduct>
                if (id == "gift") {
                    // Gift requires a logged-in user: there is no guestKey or guestOrderYn path,
                    // and the alert offers only login, without the guest-purchase line that the
                    // buy alerts carry.
                    if (userData.isLogin) {
                        activity.cartProductList = cartData
                        // Apart from the seventh argument, which is "Y" only on the two gift
                        // paths, these arguments match kind 1 buy.
                        activity.addCartRecursive(
                            "Y",
                            product.dealProductInfo_B.PB_CODE,
                            channel,
                            0,
                            "",
                            "Y",
                            "Y"
                        )
                        activity.viewModel.viewModelScope.launch {
                            DealPresentTryTracker(
                                dealProduct = product,
                                activity = activity,
                                productList = cartData
                            )
                        }
                    } else {
                        // Confirm goes to DealProductFunction with code 9 here and 6 in the else
                        // branch; cancel uses ActionCallback(2), as in every alert in this method.
                        showAlert(
                            activity,
                            message = "로그인이 필요합니다. 로그인 하시겠습니까?",
                            positiveButton = Pair(
                                "확인",
                                DealProductFunction(
                                    activity,
                                    9
                                )
                            ),
                            negativeButton =
                            Pair(
                                "취소",
                                ActionCallback(2)
                            )
                        )
                    }
                }
            }
            else->{
                // This branch takes every kind not matched above, including negative values, and
                // mirrors kind 5 but passes "N" and dealProductInfo_A[0]'s code first.
                val cartData = t1 as List<SetProduct>
                if (id == "gift") {
                    if (userData.isLogin) {
                        activity.cartProductList = cartData
                        activity.addCartRecursive(
                            "N",
                            product.dealProductInfo_A[0].PB_CODE,
                            channel,
                            0,
                            "",
                            "Y",
                            "Y"
                        )
                        // As in kind 3, the tracker object is the coroutine body itself, with no
                        // indicator layout supplied.
                        activity.viewModel.viewModelScope.launch(
                            block = DealProductTryTracker(
                                indicatorLayout = null,
                                activity = activity,
                                data = product,
                                cartProducts = cartData
                            )
                        )
                    } else {
                        showAlert(
                            activity,
                            message = "로그인이 필요합니다. 로그인 하시겠습니까?",
                            positiveButton = Pair(
                                "확인",
                                DealProductFunction(
                                    activity,
                                    6
                                )
                            ),
                            negativeButton =
                            Pair(
                                "취소",
                                ActionCallback(2)
                            )
                        )
                    }
                }
            }
        }
        // The callback produces no value; everything it does happens through the activity, toasts,
        // alerts and launched coroutines.
        return Unit
    }
}
