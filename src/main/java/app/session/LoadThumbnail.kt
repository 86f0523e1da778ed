/*
 * Looks up a thumbnail for an image key, logs the response, and always calls back with a String.
 */
package app.session

import com.norronia.mall.base.log
import com.norronia.mall.viewmodel.MainViewModel

suspend fun loadThumbnail(viewModel: MainViewModel, imageKey: String, callback: (Any?) -> Unit) {
    val thumbnailImg = viewModel.repository.getThumbnailImg(imageKey) as String?
    log("thumbnail API response = " + thumbnailImg)
    // Null and empty responses both map to an empty string.
    if (thumbnailImg != null && thumbnailImg.length != 0) {
        callback.invoke(thumbnailImg)
    } else {
        callback.invoke("")
    }
}
