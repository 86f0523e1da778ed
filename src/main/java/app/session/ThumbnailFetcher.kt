/*
 * Resolves a product's thumbnail name into a full image address and hands it to the
 * SubActivityCallback, which receives an empty string when no thumbnail is available.
 */
package app.session

import app.ui3.SubActivityCallback
import com.norronia.mall.base.Const
import com.norronia.mall.viewmodel.SubViewModel

class ThumbnailFetcher(
    private val viewModel: SubViewModel,
    private val productId: String,
    private val callback: SubActivityCallback
) {
    suspend operator fun invoke() {
        viewModel.repository.getThumbnailImg(productId)?.let { thumbnail ->
            if (thumbnail.isEmpty()) {
                callback.invoke("")
            } else {
                callback.invoke(Const.IMAGE_URL + "/" + thumbnail)
            }
        } ?: callback.invoke("")
    }
}
