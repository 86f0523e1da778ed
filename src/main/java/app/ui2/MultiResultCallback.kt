/*
 * Receives two-argument results and routes them by type. Type 0 adds a chosen option to a
 * CartOptionDialog's list. Type 1 handles a Kakao web login result by requesting the user's
 * profile. Type 2 and any other unlisted value start a Kakao link share intent from a product
 * screen. Type 3 finishes login by updating Braze and identifier data and then closing
 * LoginActivity. What p0, p1 and target hold depends on type, and a mismatching cast throws
 * ClassCastException.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import app.analytics.BrazeEvents
import com.kakao.sdk.user.UserApiClient
import com.braze.Braze
import com.norronia.mall.base.OpList
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.DealProductActivity
import com.norronia.mall.view.LoginActivity
import com.norronia.mall.view.ProductActivity
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.link.model.LinkResult
import io.ralvotro.core.logs.IdentifierCollector

class MultiResultCallback(val type: Int, val target: Any) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when(type) {
            // 옵션 선택 리스너
            0 -> {
                val productName = p0 as String
                val options = p1 as List<OpList>

                log("productName : $productName")
                log("optionsssss : $options")

                // The name "flag" is skipped entirely: no row is added and the total is not
                // recomputed.
                if(productName != "flag") {
                    // Joins the option sequence numbers with commas. For example, options 11 and
                    // 12 give "11,12".
                    val optionStr = options.map { it.PO_SEQ }.joinToString(",")

                    val target = target as CartOptionDialog
                    val product = target.product
                    val dealProduct = target.dealProduct
                    // Uses the regular product's price first, then the deal's main price, then 0
                    // when neither is set. price follows the same chain.
                    val afterPrice = product?.AFTER_PRICE ?: dealProduct?.dealMainPrice ?: 0
                    val price = product?.AFTER_PRICE ?: dealProduct?.dealMainPrice ?: 0
                    val leftCount = target.leftCount
                    val maxThisCnt = product?.maxThisCnt ?: dealProduct?.dealProductInfo_B?.maxThisCnt ?: 0

                    val productInfo = SetProduct(
                        productName,
                        afterPrice.toString(),
                        price.toString(),
                        1,
                        "",
                        optionStr,
                        "",
                        "",
                        leftCount.toString(),
                        maxThisCnt.toString(),
                    )
                    val cartAdapter = target.cartAdapter
                    val cartItems = cartAdapter.items
                    // If an option with the same PO_SEQ is already in the list, only a toast is
                    // shown and no second row is added.
                    val isExisted = cartItems.any { it.PO_SEQ == productInfo.PO_SEQ }
                    if (isExisted) toast(cartAdapter.context, "이미 선택한 옵션 입니다.")
                    else {
                        cartItems.add(productInfo.copy())
                        // After add, the new row is at index size - 1. For example, it is at index
                        // 2 when the list held two items before.
                        cartAdapter.notifyItemInserted(cartAdapter.items.size - 1)
                    }

                    // Runs whether or not a row was added.
                    target.updateTotalPrice()
                }
            }
            // 카카오 웹 로그인 완료
            1 -> {
                // The casts are nullable, so null results pass through. An error takes priority
                // over a token, and when both are null nothing happens.
                val token = p0 as OAuthToken?
                val error = p1 as Throwable?

                if(error != null) {
                    log("카카오 웹으로 로그인 실패 $error")
                } else if(token != null) {
                    log("카카오 웹으로 로그인 성공")

                    val userClient = UserApiClient.instance
                    val handler = MultiCaseCallback2(target, 1, token)
                    // The profile and any error are passed to a MultiCaseCallback2 built from this
                    // target and the token.
                    userClient.me(true, null) { user, error -> handler.invoke(user, error) }
                }
            }
            // 카카오링크 보내기 결과
            2 -> {
                val linkResult = p0 as LinkResult?
                val error = p1 as Throwable?

                if(error != null) {
                    log("카카오링크 보내기 실패 $error")
                } else if(linkResult != null) {
                    log("카카오링크 보내기 성공 ${linkResult.intent}")
                    val intent = linkResult.intent
                    (target as DealProductActivity).startActivity(intent)
                }
            }
            // 로그인 데이터 저장 후 콜백
            3 -> {
                val cmSeq = p0 as String
                val userID = p1 as String

                val loginActivity = target as LoginActivity

                BrazeEvents.setLoginAttributes(loginActivity)

                log("로그인 데이터 저장 후 callBack")
                // 회원번호가 있으면 회원번호로 브레이징 디바이스 아이디 변경
                if(cmSeq.isNotEmpty()) {
                    log("braze setID : $cmSeq")
                    Braze.getInstance(loginActivity).changeUser(cmSeq)

                    // 아이멕에 회원 정보 추가
                    if(userID.isNotEmpty()) {
                        // Reached only when both cmSeq and userID are non-empty.
                        IdentifierCollector.setCustomUserId(cmSeq)
                        IdentifierCollector.setCustomUserName(userID)
                    }
                }

                // RESULT_OK with the isLoginRefresh extra is set, and the activity finishes, even
                // when cmSeq is empty.
                val intent = Intent()
                intent.putExtra("isLoginRefresh", true)
                loginActivity.setResult(Activity.RESULT_OK, intent)
                loginActivity.finish()
            }
            // 카카오링크 보내기 결과
            else -> {
                val linkResult = p0 as LinkResult?
                val error = p1 as Throwable?

                if(error != null) {
                    log("카카오링크 보내기 실패 $error")
                } else if(linkResult != null) {
                    log("카카오링크 보내기 성공 ${linkResult.intent}")
                    val intent = linkResult.intent
                    (target as ProductActivity).startActivity(intent)
                }
            }
        }
        // Every branch reaches this line, so the result is always Unit.
        return Unit
    }
}
