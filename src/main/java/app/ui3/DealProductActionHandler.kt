/*
 * Runs buy, gift and share actions for a deal product as a single callback whose kind picks the
 * branch. Kinds 0, 1 and 2 receive the user's UserData and, by DEAL_TYPE, open the quantity dialog
 * (B-2), the option dialog (B-1) or the option cart dialog (A), each with a follow-up callback.
 * For a guest, a B-2 product with package code "21" first gets a login prompt. Any other kind,
 * including the 3 set by the secondary constructor, takes a share channel name, records an
 * Airbridge share event and shares through Kakao, the clipboard or SMS. For kinds 0 to 2, a
 * DEAL_TYPE other than these three does nothing.
 */
package app.ui3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import co.ab180.airbridge.Airbridge

import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.UserData
import com.norronia.mall.base.showAlert
import com.norronia.mall.view.DealProductActivity

import app.ui2.MultiCaseCallback2

import java.util.LinkedHashMap

/**
 * kind selects the branch in invoke and so decides what type p1 must be; path is the page path
 * sent to Airbridge and passed to the purchase callbacks.
 */
class DealProductActionHandler(
    private val kind: Int,
    private val product: DealProduct,
    private val activity: DealProductActivity,
    private val path: String
): (Any?) -> Unit {

    /**
     * This fixes kind at 3, which falls into the else branch, so an object built this way handles
     * sharing and must be invoked with a String.
     */
    constructor(
        product: DealProduct,
        activity: DealProductActivity,
        path: String
    ) : this(3, product, activity, path)

    /**
     * p1 is cast without checks, so an argument of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when(kind) {
            // Kind 0 is a buy flow. Each deal type gets a different dialog class, and each
            // follow-up uses its own PurchaseResultCallback mode.
            0 -> {
                val data = p1 as UserData
                if (product.DEAL_TYPE == "B-2") {

                    // A guest with package code "21" gets an alert instead of the dialog. Confirm
                    // runs DealProductFunction mode 3 and cancel runs ActionCallback(2). Logged-in
                    // users, and other codes, go straight to the dialog.
                    if (!data.isLogin && product.dealProductInfo_B.PB_PACKAGE_GBN_CD == "21") {
                        showAlert(
                            activity,
                            dialogMsg = "오늘식탁 배송 상품 주문은 회원만 이용 가능합니다. 로그인 하시겠습니까?",
                            btn = Pair("확인", DealProductFunction(activity, 3)),
                            cancelBtn = Pair("취소", app.ui2.ActionCallback(2))
                        )
                    } else {
                        // The PurchaseResultCallback mode selects the follow-up per deal type: 0 for B-2,
                        // 1 for B-1, 2 for A.
                        app.ui2.CartQuantityDialog(
                            null,
                            product,
                            "btnBuy",
                            PurchaseResultCallback(activity, data, product, path, 0)
                        ).show(activity.supportFragmentManager, "")
                    }


                } else if (product.DEAL_TYPE == "B-1") {

                    // B-1 and A have no login check, so guests reach these dialogs directly.
                    app.ui2.CartOptionDialog(
                        null,
                        product,
                        "btnBuy",
                        PurchaseResultCallback(activity, data, product, path, 1)
                    ).show(activity.supportFragmentManager, "")
                } else if (product.DEAL_TYPE == "A") {
                    app.ui2.OptionCartDialog(
                        null,
                        product,
                        "btnBuy",
                        PurchaseResultCallback(activity, data, product, path, 2)
                    ).show(activity.supportFragmentManager, "")
                }
            }
            // Kind 1 is the gift flow. Its dialogs are tagged "btnGift", and the guest prompt for
            // B-2 uses DealProductFunction mode 5.
            1 -> {
                val data = p1 as UserData
                if (product.DEAL_TYPE == "B-2") {
                    if (!data.isLogin && product.dealProductInfo_B.PB_PACKAGE_GBN_CD == "21") {

                        showAlert(
                            activity,
                            dialogMsg = "오늘식탁 배송 상품 주문은 회원만 이용 가능합니다. 로그인 하시겠습니까?",
                            btn = Pair("확인", DealProductFunction(activity, 5)),
                            cancelBtn = Pair("취소", app.ui2.ActionCallback(2))
                        )
                    } else {


                        // The gift flow for B-2 continues through MultiCaseCallback2 rather than
                        // PurchaseResultCallback.
                        app.ui2.CartQuantityDialog(
                            null,
                            product,
                            "btnGift",
                            MultiCaseCallback2(activity, 2, product)
                        ).show(activity.supportFragmentManager, "")
                    }
                } else if (product.DEAL_TYPE == "B-1") {
                    // This PurchaseResultCallback overload takes data before activity. It uses mode 5 here
                    // and mode 6 for type A.
                    app.ui2.CartOptionDialog(
                        null,
                        product,
                        "btnGift",
                        PurchaseResultCallback(
                            data,
                            activity,
                            product,
                            path,
                            5
                        )
                    ).show(activity.supportFragmentManager, "")
                } else if (product.DEAL_TYPE == "A") {
                    app.ui2.OptionCartDialog(
                        null,
                        product,
                        "btnGift",
                        PurchaseResultCallback(
                            data,
                            activity,
                            product,
                            path,
                            6
                        )
                    ).show(activity.supportFragmentManager, "")
                }
            }
            // Kind 2 is a second buy flow tagged "btnBuy". Its guest prompt for B-2 uses
            // DealProductFunction mode 4.
            2 -> {
                val data = p1 as UserData
                if (product.DEAL_TYPE == "B-2") {
                    if (!data.isLogin && product.dealProductInfo_B.PB_PACKAGE_GBN_CD == "21") {
                        showAlert(
                            activity,
                            dialogMsg = "오늘식탁 배송 상품 주문은 회원만 이용 가능합니다. 로그인 하시겠습니까?",
                            btn = Pair(
                                "확인", DealProductFunction(
                                    activity, 4
                                )
                            ),
                            cancelBtn = Pair("취소", app.ui2.ActionCallback(2))
                        )
                    } else {


                        // B-2 continues through DealActionHandler, while B-1 and A use
                        // PurchaseResultCallback modes 3 and 4.
                        app.ui2.CartQuantityDialog(
                            null,
                            product,
                            "btnBuy",
                            DealActionHandler(activity, data, product)
                        ).show(activity.supportFragmentManager, "")
                    }
                } else if (product.DEAL_TYPE == "B-1") {
                    app.ui2.CartOptionDialog(
                        null,
                        product,
                        "btnBuy",
                        PurchaseResultCallback(
                            activity,
                            data,
                            product,
                            path,
                            3
                        )
                    ).show(activity.supportFragmentManager, "")
                } else if (product.DEAL_TYPE == "A") {
                    app.ui2.OptionCartDialog(
                        null,
                        product,
                        "btnBuy",
                        PurchaseResultCallback(
                            activity,
                            data,
                            product,
                            path,
                            4
                        )
                    ).show(activity.supportFragmentManager, "")
                }
            }
            else -> {
                // In every other kind, p1 is the chosen share channel name.
                val select = p1 as String
                val attributes = LinkedHashMap<String, Any>()
                attributes["Page_Path"] = path
                attributes["Share_Type"] = select
                // The share event is tracked before the channel is matched, so a channel name that
                // matches no case is still recorded but shares nothing.
                Airbridge.trackEvent("airbridge.share", null, null, null, attributes, null)
                when (select) {
                    "kakao" -> {
                        if (product.DEAL_TYPE.contains("A")) {
                            activity.shareKakao(product)
                        } else {
                            activity.shareKakao(product)
                        }
                    }
                    "url" -> {
                        // Copy the product URL to the clipboard
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The copied text is the "url" extra of the intent that started the
                        // activity. It is not passed through orEmpty as in the SMS case, so a
                        // missing extra gives a null clip text.
                        val clip = ClipData.newPlainText("", activity.intent.getStringExtra("url"))
                        clipboard.setPrimaryClip(clip)
                    }
                    "sms" -> {
                        try {
                            // An sms: URI with no recipient opens a message composer with the
                            // encoded URL as the body; orEmpty turns a missing extra into an empty
                            // body.
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("sms:?body=" + Uri.encode(activity.intent.getStringExtra("url").orEmpty()))
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }
}
