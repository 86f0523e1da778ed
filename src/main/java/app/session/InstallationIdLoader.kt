/*
 * Reads the stored installation id string from the repository and passes it unchanged to the
 * callback.
 */
package app.session

import app.ui3.MainActionCallback
import com.norronia.mall.viewmodel.MainViewModel

suspend fun installationIdLoader(
    viewModel: MainViewModel,
    resultCallback: MainActionCallback,
) {
    val firebaseInstallationId = viewModel.repository.loadStringData(
        key = "firebase_installation_id",
    )

    resultCallback.invoke(firebaseInstallationId)
}
