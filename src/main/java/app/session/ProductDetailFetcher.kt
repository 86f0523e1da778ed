/*
 * Requests product detail for one product id with a caller-supplied option and passes the result
 * to the callback, attaching the stored user id only for a logged-in session.
 */
package app.session

import app.ui3.ActivityActionCallback
import com.norronia.mall.base.log
import com.norronia.mall.viewmodel.SubViewModel

class ProductDetailFetcher(
    private val viewModel: SubViewModel,
    private val callback: ActivityActionCallback,
    private val productId: String,
    private val option: String
) {
    suspend operator fun invoke() {
        val isLogin: Boolean = viewModel.repository.loadBooleanData("is_login")

        // Both the is_login flag and a non-empty stored user_id are required, and user_id is
        // loaded again when the request is built.
        if (isLogin && viewModel.repository.loadStringData("user_id").isNotEmpty()) {
            log("getProductDetail true")
            callback.invoke(
                viewModel.repository.getProductDetail(
                    productId,
                    viewModel.repository.loadStringData("user_id"),
                    option
                )
            )
        } else {
            // When logged out or user_id is empty, the request goes out with an empty user id; the
            // option is passed unchanged in both branches.
            log("getProductDetail else")
            callback.invoke(
                viewModel.repository.getProductDetail(
                    productId,
                    "",
                    option
                )
            )
        }
    }
}
