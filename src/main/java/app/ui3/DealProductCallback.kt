/*
 * Handles results from screens launched by the deal product activity, and its scroll events. For
 * RESULT_OK it copies the reLogin flag into the view model. Kind 0 then opens a returned url or
 * reloads the page data, while other kinds open the url and store a cart count. Scroll events
 * start a coroutine only on the first page once stepCount is non-zero.
 */
package app.ui3

import android.app.Activity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.norronia.mall.view.DealProductActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DealProductCallback : ActivityResultCallback<ActivityResult>, NestedScrollView.OnScrollChangeListener {

    private val activity: DealProductActivity
    private val kind: Int

    constructor(activity: DealProductActivity, type: Int) {
        this.activity = activity
        this.kind = type
    }

    override fun onActivityResult(p0: ActivityResult) {
        when (kind) {
            0 -> {
                val result = p0
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // A result without the reLogin extra sets isWishChecked to false rather than
                    // leaving it unchanged.
                    data?.let { activity.viewModel.isWishChecked = it.getBooleanExtra("reLogin", false) }
                    // 이동할 url이 없으면 화면 정보를 다시 불러온다
                    data?.getStringExtra("url")?.let { activity.handleUrl(it) } ?: run {
                        activity.viewModel.loadRecommendedProducts(DealPageReloader(activity, 0))
                    }
                }
            }
            else -> {
                val result = p0
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    data?.let { activity.viewModel.isWishChecked = it.getBooleanExtra("reLogin", false) }
                    data?.getStringExtra("url")?.let { activity.handleUrl(it) }
                    // The cartCount string is written to reviewState; without that extra the state
                    // keeps its value, and this branch never reloads.
                    data?.getStringExtra("cartCount")?.let { activity.viewModel.reviewState.value = it }
                }
            }
        }
    }

    override fun onScrollChange(p0: NestedScrollView, p1: Int, p2: Int, p3: Int, p4: Int) {
        if (activity.viewModel.isFirstPage && activity.viewModel.stepCount != 0) {
            // p1 and p2 are scrollX and scrollY, and each qualifying scroll event launches a new
            // DealScrollCoroutine on the activity's lifecycle scope.
            activity.lifecycleScope.launch(
                block = DealScrollCoroutine(p1, p2, activity, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

}
