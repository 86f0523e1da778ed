/*
 * Reads the boolean stored under reLoginStop through the SubViewModel repository and passes it to
 * a plain Boolean callback.
 */
package app.session

import com.norronia.mall.viewmodel.SubViewModel

class SubLoginStopStateFetcher(
    private val callback: (Boolean) -> Unit,
    private val viewModel: SubViewModel
) {
    private val key = "reLoginStop"

    suspend operator fun invoke() {
        callback.invoke(
            viewModel.repository.loadBooleanData(key)
        )
    }
}
