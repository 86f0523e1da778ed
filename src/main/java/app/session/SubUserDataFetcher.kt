/*
 * Fetches user data from the SubViewModel repository and passes the untyped result to the
 * callback.
 */
package app.session

import com.norronia.mall.viewmodel.SubViewModel

class SubUserDataFetcher(
    private val callback: (Any?) -> Unit,
    private val viewModel: SubViewModel,
) {
    suspend operator fun invoke() {
        callback.invoke(viewModel.repository.getUserData())
    }
}
