/*
 * Sets a zzim of the given type for the stored user id and reports the repository's result through
 * onResult, but only for a logged-in user.
 */
package app.session

import com.norronia.mall.base.Zzim
import com.norronia.mall.viewmodel.SubViewModel

class ZzimRequester(
    private val viewModel: SubViewModel,
    private val onResult: (Zzim) -> Unit,
    private val zzimType: String,
) {
    suspend fun request() {
        val repository = viewModel.repository
        if (!repository.loadBooleanData("is_login")) {
            onResult.invoke(Zzim("need_login"))
            return
        }
        // A login flag left true with an empty stored user id still answers need_login.
        if (repository.loadStringData("user_id").length <= 0) {
            onResult.invoke(Zzim("need_login"))
            return
        }
        onResult.invoke(repository.setZzim(zzimType, repository.loadStringData("user_id")))
    }
}
