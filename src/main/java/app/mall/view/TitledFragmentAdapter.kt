/*
 * Creates one PhotoReviewImageFragment per page from the title and url at that index, with the
 * page count taken from titles.
 */
package app.mall.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui3.PhotoReviewImageFragment

class TitledFragmentAdapter(
    fragmentActivity: FragmentActivity,
    val titles: List<String>,
    val urls: List<String>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment {
        // urls must be at least as long as titles, or this index throws.
        return PhotoReviewImageFragment(titles[position], urls[position])
    }
}
