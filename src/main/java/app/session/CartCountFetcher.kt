/*
 * Reads the cart count string stored under cart_count through the SubViewModel repository and
 * hands it to the callback.
 */
package app.session

import com.norronia.mall.viewmodel.SubViewModel

class CartCountFetcher(
    private val callback: (String) -> Unit,
    private val viewModel: SubViewModel
) {
    private val key = "cart_count"

    suspend operator fun invoke() {
        callback.invoke(
            viewModel.repository.loadStringData(key)
        )
    }
}
