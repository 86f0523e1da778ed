package paging

import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import app.ui2.MultiDialogFragment

/**
 * Kind 2: the tutorial pager of MultiDialogFragment. The confirm button shows only on the last
 * page; before it, the close button and swiping are the way on.
 */
class TutorialPageChangeCallback(val kind: Int, val owner: MultiDialogFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        when (kind) {
            2 -> {
                val pager = owner.tutorialBinding.viewPager
                val last = (pager.adapter?.itemCount ?: 0) - 1
                (owner.tutorialBinding.btnConfirm as Button).visibility =
                    if (position == last) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
