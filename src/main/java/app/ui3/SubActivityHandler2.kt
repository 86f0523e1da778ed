/*
 * Receives three untyped values from a caller and casts them according to the handler's type.
 * Types 0 and 1 take an email, id and token from a Naver sign-in. They pass these into a
 * JavaScript call in the sub activity's web view, and type 0 unlinks the account when no email
 * came back. Any other type takes a set product, its option list and an index, and updates an
 * option cart dialog. Values inserted into JavaScript go through jsLiteral first.
 */
package app.ui3

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.mall.view.OptionListAdapter
import app.ui2.MultiCaseCallback2
import app.ui2.OptionCartDialog
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.SubActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * type 0: 네이버 연동, type 1: 로그인 네이버 연동, 그 외: 옵션 상품 선택 처리
 */
class SubActivityHandler2 constructor(
    private val type: Int,
    private val target: Any?
) : (Any?, Any?, Any?) -> Unit {

    /**
     * The casts throw if first, second, third or target do not match the types expected for this
     * handler's type.
     */
    override operator fun invoke(first: Any?, second: Any?, third: Any?) {
        when (type) {
            //네이버 연동
            0 -> {
                val email = first as String?
                val id = second as String?
                val token = third as String?
                log("네이버 연동 액티비티 : $email / $id / $token")
                val activity = target as SubActivity
                // Both a null email and an empty email lead to the toast branch.
                if (!email.isNullOrEmpty()) {
                    activity.binding.webView
                        .loadUrl("javascript:goAppSNSConnect('naver','connect','${jsLiteral(email)}','${jsLiteral(id)}','${jsLiteral(token)}')")
                } else {
                    //네이버 이메일정보가 없는경우 실행
                    val result = "네이버에서 이메일을 가져오지 못했습니다.\n" +
                            "네이버에서 예시샵 제공정보에 이메일을 허용해 주세요."
                    toast(activity, result)
                    // 네이버 연동 해제
                    val onUnlinked = SubActivityTask(activity, 12)
                    log("네이버 언링크 시작")
                    // The unlink runs in a Main-dispatcher coroutine, and its completion callback
                    // runs SubActivityTask with code 12.
                    CoroutineScope(Dispatchers.Main).launch { LoginSnsClient.naverUnlink(activity) { onUnlinked.run() } }
                }
            }
            //로그인 네이버 연동
            1 -> {
                val email = first as String?
                val id = second as String?
                val token = third as String?
                val activity = target as SubActivity
                if (!email.isNullOrEmpty()) {
                    activity.binding.webView
                        .loadUrl("javascript:goAppSNSAuth('naver','auth','${jsLiteral(email)}','${jsLiteral(id)}','${jsLiteral(token)}')")
                } else {
                    //네이버 이메일 가져오기 실패한경우 실행
                    val result = "네이버에서 이메일을 가져오지 못했습니다.\n" +
                            "네이버에서 예시샵 제공정보에 이메일을 허용해 주세요."
                    // Unlike type 0, a missing email here only shows the message and does not
                    // unlink.
                    toast(activity, result)
                }
            }
            // 옵션 상품 선택
            else -> {
                val product = first as SetProduct
                val optionList = second as List<*>
                val index = third as Int
                val dialog = target as OptionCartDialog
                // Reads dealProductInfo_A at the same index as the product, so index must be valid
                // there and dealProduct must be non-null.
                val orderable = dialog.dealProduct!!.dealProductInfo_A[index].PB_BI_ORDER_YN == "Y"
                val dealProduct = dialog.dealProduct!!
                // && binds tighter than ||, so the test is ((orderable and PB_COM_CD "01") or
                // PP_POSSIBLE_YN "Y") and PB_COM_CD is not "02". For example, PB_COM_CD "02"
                // always takes the else branch, even when PP_POSSIBLE_YN is "Y".
                if ((orderable && dealProduct.dealProductInfo_A[index].PB_COM_CD == "01" ||
                            dealProduct.dealProductInfo_A[index].PP_POSSIBLE_YN == "Y") &&
                    dealProduct.dealProductInfo_A[index].PB_COM_CD != "02"
                ) {
                    product.leftThisCnt = product.leftThisCnt
                } else {
                    product.leftThisCnt = "1928374"
                }
                // Only a product marked not sold out changes the dialog. Otherwise the leftThisCnt
                // set above is the only effect.
                if (product.soldOutYN == "N") {
                    // A product with options shows the option list, whose callback carries this
                    // product. A product without options goes straight into the cart adapter, the
                    // option list is hidden, and both views are refreshed.
                    if (optionList.isNotEmpty()) {
                        dialog.binding.rvOption.visibility = View.VISIBLE
                        dialog.binding.tvRequiredOptionTitle.text = product.name
                        dialog.refreshOptionView()
                        val binding = dialog.binding
                        val callback = MultiCaseCallback2(dialog, 0, product)
                        val adapter = OptionListAdapter(optionList, callback)
                        dialog.optionAdapter = adapter
                        val recyclerView = binding.rvOption
                        recyclerView.adapter = adapter
                        recyclerView.layoutManager = LinearLayoutManager(dialog.requireContext())
                    } else {
                        log("addItem :: " + product)
                        dialog.cartAdapter.addItem(product, "N")
                        dialog.binding.tvRequiredOptionTitle.text = "상품을 선택해주세요"
                        dialog.binding.rvOption.visibility = View.GONE
                        dialog.refreshOptionView()
                        dialog.refreshCartView()
                    }
                }
            }
        }
    }

    // 자바스크립트 문자열 리터럴 안에 넣을 값으로 변환
    private fun jsLiteral(value: String?): String {
        val sb = StringBuilder()
        for (c in value.toString()) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c == '@' || c == '.' || c == '_' || c == '-') {
                sb.append(c)
            } else {
                sb.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
            }
        }
        return sb.toString()
    }
}
