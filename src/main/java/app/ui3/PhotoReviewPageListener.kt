/*
 * Shows or hides the prevButton and nextButton views of PhotoReviewDetailActivity each time
 * ViewPager2 reports a selected page. The multi-page check uses the items list, while the
 * last-page check uses the adapter's titles.
 */
package app.ui3

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.norronia.mall.base.log
import com.norronia.mall.view.PhotoReviewDetailActivity

class PhotoReviewPageListener(
    items: ArrayList<*>,
    val activity: PhotoReviewDetailActivity
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Keeps a read-only view of the same ArrayList, not a copy. Items added to it later count in
     * the size check.
     */
    val items: List<*> = items

    override fun onPageSelected(position: Int) {
        // With zero or one item, both buttons are hidden whatever the position.
        if (items.size > 1) {
            when {
                // Checked first, so on page 0 the prevButton view is shown and the nextButton view
                // is hidden.
                position == 0 -> {
                    activity.binding.prevButton.visibility = View.VISIBLE
                    activity.binding.nextButton.visibility = View.GONE
                    log("position : $position")
                }
                // The last index comes from titles.size. For example, with 3 titles, position 2
                // hides prevButton and shows nextButton.
                position == activity.viewPagerAdapter.titles.size - 1 -> {
                    activity.binding.prevButton.visibility = View.GONE
                    activity.binding.nextButton.visibility = View.VISIBLE
                }
                else -> {
                    activity.binding.prevButton.visibility = View.VISIBLE
                    activity.binding.nextButton.visibility = View.VISIBLE
                }
            }
        } else {
            activity.binding.prevButton.visibility = View.GONE
            activity.binding.nextButton.visibility = View.GONE
        }
    }
}
