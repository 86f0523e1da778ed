/*
 * Receives the main data load (default items, tabs, category data, popup items and special logos)
 * and builds the tab pager, the tab strip and the side drawer from it. Code 0 rebuilds the tabs
 * only when the tab count has changed. Any other code runs the full setup: it stores all five
 * results in MenuRegistry, fills the drawer's four category grids and connects the drawer header's
 * click targets to MainClickListener actions. Both paths set the pager adapter before attaching
 * TabLayoutMediator, which needs an adapter at attach time.
 */
package app.ui3

import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.norronia.mall.base.CategoryDataList
import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.base.log
import com.norronia.mall.customview.CustomGridView
import com.norronia.mall.view.MainActivity
import com.google.android.material.tabs.TabLayoutMediator
import io.ralvotro.mpm.event.IMQAOnClickListener
import app.mall.view.SideMenuAdapter
import app.mall.view.TabPagerAdapter
import app.analytics.MenuRegistry
import java.util.ArrayList
import com.norronia.mall.base.TabDataList
import com.norronia.mall.base.SpecialLogoList

class MainDataCallback(private val activity: MainActivity, val actionCode: Int
) : (List<DefaultItemData>, List<TabDataList>, CategoryDataList, List<Item>, List<SpecialLogoList>) -> Unit {
    override fun invoke(
        nativeList: List<DefaultItemData>,
        tabList: List<TabDataList>,
        dataList: CategoryDataList,
        popupData: List<Item>,
        specialLogos: List<SpecialLogoList>
    ) {
        when(actionCode) {
            0 ->  {
                log("MenuRegistry.tabItems.size : " + MenuRegistry.tabItems.size)
                log("tabList.size : " + tabList.size)
                // Only the sizes are compared, so a tab list with the same count but different
                // entries leaves the current tabs in place. With a new count, the stored list is
                // replaced first.
                if (MenuRegistry.tabItems.size != tabList.size) {
                    MenuRegistry.tabItems = tabList

                    // Swiping between pages is turned off, so the page changes only through tab
                    // selection or code.
                    activity.binding.pager.isUserInputEnabled = false

                    activity.binding.pager.adapter = TabPagerAdapter(activity, tabList)

                    // The earlier tab listeners (the first load's click listener and its mediator's)
                    // go before this load's are added.
                    activity.binding.tabs.clearOnTabSelectedListeners()
                    // TabTitleBinder gets 0 here and 1 in the full setup, and the tab listener
                    // gets code 1 here and code 0 there.
                    TabLayoutMediator(activity.binding.tabs, activity.binding.pager,
                        TabTitleBinder(0, tabList)
                    ).attach()

                    activity.binding.tabs.addOnTabSelectedListener(MainGnbClickListener(activity, 1))
                }
            }
            else -> {
                // Stored before the views are built, because click handlers 2 and 9 read
                // placeholderList and defaultItems from MenuRegistry.
                MenuRegistry.defaultItems = nativeList
                MenuRegistry.tabItems = tabList
                MenuRegistry.categoryData = dataList
                MenuRegistry.specialData = dataList.specialList
                MenuRegistry.placeholderList = popupData
                MenuRegistry.specialLogos = specialLogos


                activity.binding.pager.isUserInputEnabled = false

                activity.binding.pager.adapter = TabPagerAdapter(activity, tabList)

                TabLayoutMediator(activity.binding.tabs, activity.binding.pager,
                    TabTitleBinder(
                        1,
                        tabList
                    )
                ).attach()

                activity.binding.tabs.addOnTabSelectedListener(MainGnbClickListener(activity, 0))

                // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open, while
                // DrawerLayout still lets code open it.
                activity.binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

                // Starts another view-model load, answered by MainCallback code 13. Below, the
                // four drawer grids each get a SideMenuAdapter over the same category data, keyed
                // "food", "life", "recommend" and "special", with MainCallback codes 14 to 17. The
                // header's text view, two image buttons and two buttons map to MainClickListener
                // codes 10, 11, 12, 13 and 8.
                activity.viewModel.loadData(MainCallback(activity, 13))

                (activity.binding.navHeader.eventMillis as CustomGridView).adapter =
                    SideMenuAdapter(dataList, "food", MainCallback(activity, 14))

                (activity.binding.navHeader.uptimeMillis as CustomGridView).adapter =
                    SideMenuAdapter(dataList, "life", MainCallback(activity, 15))

                (activity.binding.navHeader.autoMetadata as CustomGridView).adapter =
                    SideMenuAdapter(dataList, "recommend", MainCallback(activity, 16))

                (activity.binding.navHeader.complianceCode as CustomGridView).adapter =
                    SideMenuAdapter(dataList, "special",
                        MainCallback(activity, 17)
                    )

                (activity.binding.navHeader.encodedPayload as TextView).setOnClickListener(
                    IMQAOnClickListener.newInstance(MainClickListener(activity, 10), 1048)
                )

                (activity.binding.navHeader.experiments as ImageButton).setOnClickListener(
                    IMQAOnClickListener.newInstance(MainClickListener(activity, 11), 1056)
                )

                (activity.binding.navHeader.transportName as ImageButton).setOnClickListener(
                    IMQAOnClickListener.newInstance(MainClickListener(activity, 12), 1061)
                )

                (activity.binding.navHeader.sourceId as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(MainClickListener(activity, 13), 1063)
                )
                (activity.binding.navHeader.extras as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(MainClickListener(activity, 8), 1074)
                )
            }
        }
    }
}
