/*
 * Loads the next photo-review page when the grid is scrolled to its last item. The isLoading and
 * hasMore flags on the view model keep requests to one at a time, and PhotoReviewResponseHandler
 * in append mode clears isLoading when the page arrives.
 */
package app.ui3

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norronia.mall.base.log
import com.norronia.mall.view.PhotoReviewListActivity

class PhotoReviewScrollListener(
    val recyclerView: RecyclerView,
    val activity: PhotoReviewListActivity,
    val productId: String,
    val pbComCode: String
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalCount = (this.recyclerView.layoutManager as GridLayoutManager).itemCount
        val lastVisiblePosition = (this.recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        log("lastVisiblePosition : " + lastVisiblePosition)
        log("totalCount : " + totalCount)
        log("photoAdapter.currentList.size22 : " + activity.photoAdapter.currentList.size)
        val viewModel = activity.viewModel
        // This fires when the last item is visible. For example, with 30 items and last visible
        // position 29, 29 >= 29 passes.
        if (lastVisiblePosition >= totalCount - 1 && viewModel.hasMore && !viewModel.isLoading) {
            // Setting isLoading before the request stops the repeated scroll callbacks from
            // starting duplicate loads.
            viewModel.isLoading = true
            // The page takes the old offset, and the offset then advances by 30: an offset of 30
            // gives page 30 and offset 60.
            viewModel.page = viewModel.offset
            viewModel.offset += 30
            viewModel.loadReviews(productId, pbComCode, viewModel.page, viewModel.offset, PhotoReviewResponseHandler(activity, 1))
        }
    }
}
