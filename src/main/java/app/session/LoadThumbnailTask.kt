/*
 * Fetches a thumbnail for the given URL and reports it through onResult, turning a null or empty
 * result into an empty string.
 */
package app.session

import com.norronia.mall.viewmodel.SpecialViewModel

class LoadThumbnailTask(
    private val viewModel: SpecialViewModel,
    private val firebaseUrl: String,
    private val onResult: (String) -> Unit,
) {
    suspend fun execute() {
        val thumbnailImg = viewModel.repository.getThumbnailImg(firebaseUrl)
        // Because of this check, onResult never receives null.
        if (thumbnailImg.isNullOrEmpty()) {
            onResult("")
        } else {
            onResult(thumbnailImg)
        }
    }
}
