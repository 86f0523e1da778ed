/*
 * A single function object whose selector, fixed at construction, picks one of four callbacks,
 * each casting context and arg to the types its branch expects. A context or arg of the wrong type
 * fails with a ClassCastException when invoked. Selector 0 forwards a String to the
 * ProductFragment's extra function, and 1 loads an image Uri into one of that fragment's crop
 * layouts. Selector 2 fills PhotoReviewDetailActivity from a PhotoReviewResponse, and any other
 * selector starts a MarketingPushSync in the LoginViewModel's scope.
 */
package app.ui2

import dialogs.ProductFragment

import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import com.norronia.mall.base.PhotoReviewResponse
import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.base.removeHtmlTags
import com.norronia.mall.view.PhotoReviewDetailActivity
import com.norronia.mall.viewmodel.LoginViewModel
import app.mall.view.TitledFragmentAdapter
import app.ui3.PhotoReviewNavListener
import app.ui3.PhotoReviewPageListener
import app.session.MarketingPushSync
import io.ralvotro.mpm.event.IMQAOnClickListener
import kotlinx.coroutines.launch

class MultiCaseCallback1(
    val selector: Int,
    val context: Any?
) : (Any?) -> Any {

    /**
     * The returned value is always Unit, so callers get nothing back from it.
     */
    override fun invoke(arg: Any?): Any {
        when (selector) {
            0 -> {
                val reg = arg as String
                val multiModeDialogFragment = context as ProductFragment
                (multiModeDialogFragment.extra as (Any?) -> Any?)
                    .invoke(reg)
            }

            1 -> {
                val uri = arg as String
                val multiModeDialogFragment = context as ProductFragment
                val argument = multiModeDialogFragment.model
                // Only a model of exactly "circle" uses the circular crop layout; any other value
                // uses the rectangular cropLayout.
                if (argument == "circle") {
                    multiModeDialogFragment.galleryBinding().circleCropLayout
                        .setUri(Uri.parse(uri))
                } else {
                    multiModeDialogFragment.galleryBinding().cropLayout
                        .setUri(Uri.parse(uri))
                }
            }

            2 -> {
                val response = arg as PhotoReviewResponse
                val activity = context as PhotoReviewDetailActivity
                // A missing "position" extra falls back to 0, the first review; whatever the
                // value, it must lie within photoReviewList for the get below.
                val position = activity.intent.getIntExtra("position", 0)
                "photo review detail position : $position".log()

                val photoReview = response.photoReviewList.get(position)

                activity.setStarRating(photoReview.BP_NUM1)

                // Only "Y" shows the badge, and both outcomes set visibility explicitly, so the
                // badge never keeps an earlier state.
                if (photoReview.BP_BEST_YN == "Y") {
                    activity.binding.bestBadge.setVisibility(View.VISIBLE)
                } else {
                    activity.binding.bestBadge.setVisibility(View.GONE)
                }

                val flag = activity.intent.getStringExtra("no")
                // A non-empty "no" extra hides the product section; a missing or empty one leaves
                // that section as the layout defines it.
                if (flag != null && flag.length != 0) {
                    activity.binding.productLayout.setVisibility(View.GONE)
                }

                // Both lists are mapped from the same reviewContent in the same order, so their
                // entries line up index by index.
                val pcWebPaths =
                    photoReview.reviewContent.mapTo(ArrayList()) { it.PC_WEBPATH }
                val pcImages =
                    photoReview.reviewContent.mapTo(ArrayList()) { it.PC_IMG }

                "pcWebPath : $pcWebPaths".log()
                "pcImg : $pcImages".log()

                val viewPager = activity.binding.viewPager
                // The adapter is stored on the activity before it is attached, so the activity's
                // other code can reach it through activity.adapter.
                activity.adapter =
                    TitledFragmentAdapter(
                        activity,
                        pcWebPaths,
                        pcImages
                    )
                viewPager.setAdapter(activity.adapter)
                viewPager.registerOnPageChangeCallback(PhotoReviewPageListener(pcWebPaths, activity))

                activity.binding.prevButton
                    .setOnClickListener(IMQAOnClickListener.newInstance(PhotoReviewNavListener(activity, 1), 109))
                activity.binding.nextButton
                    .setOnClickListener(IMQAOnClickListener.newInstance(PhotoReviewNavListener(activity, 2), 118))

                // Date, writer and content come from the first reviewContent entry, so
                // reviewContent must hold at least one item.
                activity.binding.dateText
                    .setText(photoReview.reviewContent.get(0).REG_DT_N)
                activity.binding.writerText
                    .setText(photoReview.reviewContent.get(0).REG_ID_PRI)
                activity.binding.contentText
                    .setText(photoReview.reviewContent.get(0).PC_CONTENT_BR.removeHtmlTags())
            }

            else -> {
                // arg is cast as nullable, but the !! inside the coroutine requires a non-null
                // UserData.
                val userData = arg as UserData?
                val loginViewModel = context as LoginViewModel
                // Launching in viewModelScope ties the sync to the view model: the coroutine is
                // cancelled when the view model is cleared.
                loginViewModel.viewModelScope.launch {
                    MarketingPushSync(loginViewModel, userData!!).run()
                }
            }
        }
        return Unit
    }
}
