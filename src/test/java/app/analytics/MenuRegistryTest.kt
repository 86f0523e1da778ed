/*
 * Checks how MenuRegistry maps URLs to menu types and labels. Its two mutable lists, tabItems and
 * defaultItems, are state shared between tests. The reset after each test empties both, so every
 * test starts with no loaded data and is not routed by an earlier test's lists.
 */
package app.analytics

import com.norronia.mall.base.Const
import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.base.TabDataList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class MenuRegistryTest {
    @After
    fun reset() {
        MenuRegistry.tabItems = listOf()
        MenuRegistry.defaultItems = listOf()
    }

    @Test
    fun resolvesEachKindOfPage() {
        // A query string after the login URL does not change the login result.
        assertEquals("type_login", MenuRegistry.resolveMenuType(Const.LOGIN_URL + "?returnUrl=/index.do"))
        assertEquals("type_main", MenuRegistry.resolveMenuType(Const.HOME_URL))
        assertEquals("type_special", MenuRegistry.resolveMenuType(Const.BASE_URL + "/category/special.do?cate_id=01110018"))
        assertEquals("type_tab_special", MenuRegistry.resolveMenuType(Const.BASE_URL + "/chuchew/main.do"))
        assertEquals("type_d_live", MenuRegistry.resolveMenuType("https://sclip.us/abc"))
        assertEquals("type_sub", MenuRegistry.resolveMenuType(Const.BASE_URL + "/mypage/main.do"))
    }

    @Test
    fun loadedTabsAndDefaultItemsRoute() {
        MenuRegistry.tabItems = listOf(TabDataList(url = Const.FOR_YOU_URL))
        assertEquals("type_main", MenuRegistry.resolveMenuType(Const.FOR_YOU_URL))
        MenuRegistry.defaultItems = listOf(
            DefaultItemData(url = "/brand/a.do", category = listOf(TabDataList(title = "cat"))),
            DefaultItemData(url = "/brand/b.do")
        )
        // An entry with a category routes its full URL to the tab-special type; b.do has none and
        // falls to sub.
        assertEquals("type_tab_special", MenuRegistry.resolveMenuType(Const.BASE_URL + "/brand/a.do"))
        // an item without a category does not end the scan
        assertEquals("type_sub", MenuRegistry.resolveMenuType(Const.BASE_URL + "/brand/b.do"))
    }

    @Test
    fun eachPetTabOfTheSpecialShopFindsItsOwnEntry() {
        // The three URLs share one path and differ only by cate_id, so the lookup must read the
        // query; the bare path gets its own label.
        assertEquals("전문관_츄츄_고양이", MenuRegistry.findMenuByUrl(Const.BASE_URL + "/chuchew/main.do?cate_id=011100630002").label)
        assertEquals("전문관_츄츄_강아지", MenuRegistry.findMenuByUrl(Const.BASE_URL + "/chuchew/main.do?cate_id=011100630001").label)
        assertEquals("전문관_츄츄_추천", MenuRegistry.findMenuByUrl(Const.BASE_URL + "/chuchew/main.do").label)
    }
}
