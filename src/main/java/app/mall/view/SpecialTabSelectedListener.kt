package app.mall.view

import com.google.android.material.tabs.TabLayout
import com.norronia.mall.view.TabSpecialActivity

/**
 * The tab-special page's tab listener (kind 1): a selected tab shows its page in the view pager, whose own swiping
 * is off.
 */
class SpecialTabSelectedListener(private val activity: TabSpecialActivity, private val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.binding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
