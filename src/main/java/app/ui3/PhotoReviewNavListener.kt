/*
 * Handles clicks in PhotoReviewDetailActivity by the type fixed at construction. Type 0 closes the
 * activity, type 1 moves the ViewPager2 one page forward, and any other type moves it one page
 * back, with animation.
 */
package app.ui3

import android.view.View
import com.norronia.mall.base.log
import com.norronia.mall.view.PhotoReviewDetailActivity

class PhotoReviewNavListener(
    val activity: PhotoReviewDetailActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val current = activity.binding.viewPager.currentItem
                log("viewPagerAdapter.itemCount : " + activity.viewPagerAdapter.titles.size)
                log("current : $current")
                // ViewPager2 clamps the target to the valid range. On the last page, current + 1
                // resolves to the same page and nothing moves.
                activity.binding.viewPager.setCurrentItem(current + 1, true)
                log("current : ${activity.binding.viewPager.currentItem}")
            }
            else -> {
                val current = activity.binding.viewPager.currentItem
                log("current : $current")
                // On page 0, current - 1 clamps to 0, so the click has no effect.
                activity.binding.viewPager.setCurrentItem(current - 1, true)
                log("current : ${activity.binding.viewPager.currentItem}")
            }
        }
    }
}
