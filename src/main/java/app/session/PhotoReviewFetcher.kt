/*
 * Requests one page of photo reviews for a product, using the review type, page and page size
 * fixed at construction, and hands the result to the callback.
 */
package app.session

import com.norronia.mall.viewmodel.SubViewModel

class PhotoReviewFetcher(
    private val callback: (Any?) -> Unit,
    private val viewModel: SubViewModel,
    private val productId: String,
    private val reviewType: String,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() {
        callback.invoke(viewModel.repository.getPhotoReview(productId, reviewType, page, pageSize))
    }
}
