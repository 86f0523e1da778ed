/*
 * Adds an item to the cart through the repository. It chooses member or guest arguments from the
 * stored login flag and user id, then hands the raw result to onResult.
 */
package app.session

import com.norronia.mall.viewmodel.SubViewModel

/** 장바구니 담기(회원/비회원 분기). */
suspend fun SubViewModel.addCartFlow(
    itemId: String,
    itemOptionId: String,
    qty: String,
    sourceCode: String,
    price: String,
    apiVersion: String,
    couponCode : String,
    inflowCode : String,
    sessionKey: String,
    nonMemberKey: String,
    onResult: (Any?) -> Unit
) {
    // The member path needs both is_login true and a non-empty user_id. A set flag with an empty
    // id falls to the guest path.
    if (repository.loadBooleanData("is_login") && repository.loadStringData("user_id").isNotEmpty()) {
        onResult(
            repository.addCart(
                itemId,
                itemOptionId,
                repository.loadStringData("user_id"),
                qty,
                "",
                sourceCode,
                price,
                apiVersion,
                couponCode,
                inflowCode,
                sessionKey
            )
        )
    } else {
        // The guest call passes an empty user id, puts nonMemberKey in its slot, and sends an
        // empty coupon code.
        onResult(repository.addCart(itemId, itemOptionId, "", qty, nonMemberKey, sourceCode, price, apiVersion, "", inflowCode, sessionKey))
    }
}
