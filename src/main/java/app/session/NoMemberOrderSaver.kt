/*
 * Marks noMemberOrder as true in the repository, then runs onDone once that save call returns.
 */
package app.session

import com.norronia.mall.viewmodel.LoginViewModel

class NoMemberOrderSaver(
    private val viewModel: LoginViewModel,
    private val onDone: () -> Unit,
) {
    suspend fun save() {
        viewModel.repository.saveData("noMemberOrder", true)
        onDone.invoke()
    }
}
