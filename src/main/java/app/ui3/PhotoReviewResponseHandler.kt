/*
 * Applies a photo-review response to the list screen. Mode 0 replaces the list, shows the
 * formatted total count in the title and attaches the layout manager and adapter. Any other mode
 * appends the new page, works out whether more pages exist and clears the loading flag that
 * PhotoReviewScrollListener set.
 */
package app.ui3

import com.norronia.mall.base.PhotoReviewResponse
import com.norronia.mall.base.addComma
import com.norronia.mall.base.log
import com.norronia.mall.view.PhotoReviewListActivity

class PhotoReviewResponseHandler(
    val activity: PhotoReviewListActivity,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The argument must be a PhotoReviewResponse, or the cast throws.
        val response = p1 as PhotoReviewResponse
        when (mode) {
            0 -> {
                val photoReviewList = response.photoReviewList
                activity.list = photoReviewList
                activity.photoAdapter.submitList(activity.list)
                activity.binding.value.title.setText("포토후기 전체보기 " + addComma(response.photoReviewCount))
                val recyclerView = activity.binding.value.recyclerView
                recyclerView.setLayoutManager(activity.layoutManager)
                recyclerView.setAdapter(activity.photoAdapter)
                log("photoAdapter.currentList.size11 : " + activity.photoAdapter.currentList.size)
                log("photoReviewList : " + activity.list.size)
            }
            else -> {
                val reviewList = activity.list + response.photoReviewList
                activity.list = reviewList
                // A page of exactly 30 items means more may follow: 30 gives true, and 12 gives
                // false, which stops further loads.
                activity.viewModel.hasMore = response.photoReviewList.size == 30
                activity.photoAdapter.submitList(activity.list)
                activity.viewModel.isLoading = false
            }
        }
        return Unit
    }
}
