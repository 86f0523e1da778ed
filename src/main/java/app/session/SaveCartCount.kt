/*
 * Stores the given cart count string under the "cart_count" key.
 */
package app.session

import com.norronia.mall.viewmodel.LoginViewModel

suspend fun saveCartCount(viewModel: LoginViewModel, cartCount: String) {
    val key = "cart_count"
    viewModel.repository.saveData(key, cartCount)
}
