/*
 * Acts as a three-argument callback whose meaning is picked by kind. Kind 0 records one option
 * chosen in a group of an OptionListAdapter: it stores the text and item by group index, marks the
 * group and collapses its dropdown. Once every group is marked, it reports the joined names and
 * the items to the adapter's listener and clears the marks for the next round. Any other kind sets
 * up a TabSpecialActivity: it builds the tab pager and its mediator, locks the drawer, asks the
 * view model to load data, and fills the side-menu grids and buttons. The arguments are cast
 * without checks, so each caller must pass the types its branch expects.
 */
package app.mall.view

import com.google.android.material.tabs.TabLayoutMediator

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import com.norronia.mall.base.CategoryDataList
import com.norronia.mall.base.OpList
import com.norronia.mall.base.log
import com.norronia.mall.customview.CustomGridView
import com.norronia.mall.view.TabSpecialActivity

import app.ui3.SpecialTabCallback
import app.ui3.TabSpecialClickListener
import app.ui3.TabTitleBinder

import io.ralvotro.mpm.event.IMQAOnClickListener

import java.util.Collections

class OptionCallback(
    val owner: Any?,
    val kind: Int,
    val payload: Any?
) : (Any?, Any?, Any?) -> Any {

    /**
     * Always returns Unit; the Any return type only meets the function type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            // 콜백
            0 -> {
                val selectedText = p1 as String  // 선택된 옵션 텍스트
                val groupPos = p2 as Int // 해당 그룹 position
                val selectedItem = p3 as OpList       // 클릭된 옵션 아이템
                val adapter = owner as OptionListAdapter
                val opItems = adapter.opItems
                val opList = adapter.opList
                val holder = payload as OptionGroupViewHolder
                val binding = holder.binding

                // 선택 텍스트 및 Flag 갱신
                adapter.selectedTexts[groupPos] = selectedText
                opItems[groupPos] = selectedItem
                (binding.optionName as TextView).text = selectedText
                // In this code a true entry in expanded means the group has a choice. all { it }
                // below becomes true only when every group has one.
                adapter.expanded[groupPos] = true

                // 드롭다운 & 아이콘 상태 변경
                adapter.selectedPosition = -1
                (binding.optionRecycler as RecyclerView).visibility = View.GONE
                log("itemTextChangedList : ${adapter.expanded}")
                log("dddd options : ${selectedItem}")


                (binding.arrowButton as ImageButton).animate().apply {
                    duration = 200L
                    rotation(0f)
                }

                // 모든 옵션이 선택되었는지 확인
                if (adapter.expanded.all{it}) {
                    log("옵션 전체 선택 완료")
                    // For example, the texts "Red" and "L" join to "Red / L".
                    val productName = adapter.selectedTexts.joinToString(" / ")
                    log("productName : $productName")
                    log("productOptionList : $opItems")
                    // The listener gets the adapter's own opItems, which later choices overwrite
                    // in place by group index.
                    adapter.listener.invoke(productName, opItems)

                    // Rebinds every row up to opList.size, so each group is redrawn after the full
                    // selection.
                    for(i in 0 until  opList.size){
                        adapter.notifyItemChanged(i)
                    }
                    // Clearing every flag starts a new round: the listener fires again only after
                    // each group is chosen anew. selectedTexts and opItems keep their old entries
                    // until then.
                    Collections.fill(adapter.expanded, false)

                }
            }

            else -> {
                val callback = p1 as List<*>
                val opLiveData = p2 as List<*>
                val categoryDatas = p3 as CategoryDataList

                val activity = owner as TabSpecialActivity
                val tabTitles = payload as List<com.norronia.mall.base.TabDataList>

                // ViewPager2 + TabLayout 연결
                activity.tabSpecialFragmentAdapter = TabSpecialPagerAdapter(activity, tabTitles)

                with(activity.binding) {
                    // Swiping is turned off, so pages change only through tab selection.
                    viewPager.isUserInputEnabled = false
                    // Keeps up to two pages alive on each side of the current one.
                    viewPager.offscreenPageLimit = 2
                    viewPager.adapter = activity.tabSpecialFragmentAdapter
                    // attach() needs viewPager.adapter to be set already and throws
                    // IllegalStateException if it is not, so it must follow the line above.
                    TabLayoutMediator(tabLayout, viewPager, TabTitleBinder(2,tabTitles)).attach()
                    tabLayout.addOnTabSelectedListener(SpecialTabSelectedListener(activity, 1))
                }

                // DrawerLayout 잠금
                activity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

                // Data loading starts only after the pager, tabs and drawer are set up.
                activity.viewModel.loadData(SpecialTabCallback(activity, 4))

                // 사이드 메뉴 구성
                with(activity.binding.sideMenu) {
                    (foodGrid as CustomGridView).adapter = SideMenuAdapter(categoryDatas, "food", SpecialTabCallback(activity, 5))
                    (lifeGrid as CustomGridView).adapter = SideMenuAdapter(categoryDatas, "life", SpecialTabCallback(activity, 6))
                    (recommendGrid as CustomGridView).adapter = SideMenuAdapter(categoryDatas, "recommend", SpecialTabCallback(activity, 7))
                    (specialGrid as CustomGridView).adapter = SideMenuAdapter(categoryDatas, "special", SpecialTabCallback(activity, 8))

                    (titleText as TextView).setOnClickListener(IMQAOnClickListener.newInstance(TabSpecialClickListener(activity, 8),465))
                    (closeButton as ImageButton).setOnClickListener(IMQAOnClickListener.newInstance(TabSpecialClickListener(activity, 9),473))
                    (backButton as ImageButton).setOnClickListener(IMQAOnClickListener.newInstance(TabSpecialClickListener(activity, 10),478))
                    (primaryButton as Button).setOnClickListener(IMQAOnClickListener.newInstance(TabSpecialClickListener(activity, 11),480))
                    (secondaryButton as Button).setOnClickListener(IMQAOnClickListener.newInstance(TabSpecialClickListener(activity, 6),490))
                }

                // The menu button sits outside the side menu but also gets a
                // TabSpecialClickListener from the same activity.
                activity.binding.menuButton.setOnClickListener(IMQAOnClickListener.newInstance(TabSpecialClickListener(activity, 7),495))
            }
        }
        return Unit
    }



}
