/*
 * Supplies one TabSpecialFragment per tab, each loading BASE_URL plus that tab's url. Fragments
 * for tabs 1 and 2 are built when the adapter is created and reused when those tabs point at their
 * expected category paths; every other page gets a new fragment.
 */
package app.mall.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norronia.mall.base.Const
import com.norronia.mall.base.TabDataList
import app.ui3.TabSpecialFragment

class TabSpecialPagerAdapter(
    fragmentActivity: FragmentActivity,
    val tabList: List<TabDataList>
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Building these reads tabList[1] and tabList[2], so a list with fewer than three tabs throws
     * IndexOutOfBoundsException on construction.
     */
    val firstFragment = TabSpecialFragment(
        Const.BASE_URL + tabList[1].url)
    val secondFragment = TabSpecialFragment(
        Const.BASE_URL + tabList[2].url)

    override fun getItemCount(): Int = tabList.size

    override fun createFragment(position: Int): Fragment {
        // A prebuilt fragment is returned only when the tab's url still matches the expected path;
        // otherwise a new fragment is made for the current url.
        if(position == 1 && (Const.BASE_URL + tabList[position].url)
        == Const.BASE_URL + "/chuchew/main.do?cate_id=011100630002") return firstFragment
        if(position == 2 && (Const.BASE_URL + tabList[position].url)
        == Const.BASE_URL + "/chuchew/main.do?cate_id=011100630001") return secondFragment
        return TabSpecialFragment(
            Const.BASE_URL + tabList[position].url)
    }
}
