/*
 * Supplies one HomeFragment per tab to a ViewPager2, each built with Const.BASE_URL followed by
 * that tab's url. The page count follows tabList.size.
 */
package app.mall.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.ui3.HomeFragment

import com.norronia.mall.base.Const
import com.norronia.mall.base.TabDataList

class TabPagerAdapter(fragmentActivity: FragmentActivity, val tabList: List<TabDataList>) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun createFragment(position: Int): Fragment {
        return HomeFragment(Const.BASE_URL + tabList[position].url)
    }


}
