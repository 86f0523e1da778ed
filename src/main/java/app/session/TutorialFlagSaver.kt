/*
 * Saves true under the isTutorial key through the view model's repository.
 */
package app.session

import com.norronia.mall.viewmodel.MainViewModel

suspend fun tutorialFlagSaver(viewModel: MainViewModel) {
    viewModel.repository.saveData(
        key = "isTutorial",
        value = true,
    )
}
