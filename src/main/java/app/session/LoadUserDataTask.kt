/*
 * Fetches user data from the repository and passes it, unchanged and possibly null, to
 * initialCallback.
 */
package app.session

import com.norronia.mall.viewmodel.SpecialViewModel

class LoadUserDataTask(
    private val initialCallback: (Any?) -> Unit,
    private val viewModel: SpecialViewModel,
) {
    suspend fun execute() {
        initialCallback(viewModel.repository.getUserData())
    }
}
