/*
 * Requests deal product detail for one product id and passes the repository result to the
 * callback, attaching the stored user id only for a logged-in session.
 */
package app.session

import app.ui3.ActivityActionCallback
import com.norronia.mall.base.log
import com.norronia.mall.viewmodel.SubViewModel

class DealProductDetailFetcher(
    private val viewModel: SubViewModel,
    private val callback: ActivityActionCallback,
    private val productId: String
) {
    suspend operator fun invoke() {
        val isLogin: Boolean = viewModel.repository.loadBooleanData("is_login")

        // Both the is_login flag and a non-empty stored user_id are required, and user_id is
        // loaded a second time for the request itself.
        if (isLogin && viewModel.repository.loadStringData("user_id").isNotEmpty()) {
            log("getProductDetail true")
            callback.invoke(
                viewModel.repository.getDealProductDetail(
                    productId,
                    viewModel.repository.loadStringData("user_id"),
                    "N"
                )
            )
        } else {
            // When logged out or user_id is empty, the request is sent with an empty user id; the
            // third argument is "N" in both branches.
            log("getProductDetail else")
            callback.invoke(
                viewModel.repository.getDealProductDetail(
                    productId,
                    "",
                    "N"
                )
            )
        }
    }
}
