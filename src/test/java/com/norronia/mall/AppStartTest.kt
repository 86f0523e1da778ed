/*
 * The checks run in order. The launcher activity is resolved from the manifest and built with the
 * launcher intent. Then the test waits for the splash to finish, moves the main looper's clock on,
 * and waits for tabs before it reads the tab titles and the four drawer grids.
 */
package com.norronia.mall

import android.content.Intent
import android.os.Looper
import android.widget.GridView
import androidx.fragment.app.FragmentActivity
import com.norronia.mall.base.AppApplication
import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Shop
import java.time.Duration

/**
 * The start, as the README's start command runs it: the manifest's application and launcher activity, the Hilt
 * component, then MainActivity against the stand-in server. Prints the tabs and the drawer menu it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherShowsTabsAndDrawerMenuFromServerMenuData() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppApplication)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolving through the package manager checks the manifest's launcher entry instead of
        // naming MainActivity directly.
        val component = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, component)
        Shop.server

        val activity = Robolectric.buildActivity(Class.forName(component) as Class<FragmentActivity>, launcher).setup().get() as MainActivity
        // the version answer ends the splash, which goes on 3 s later and loads the menus
        assertTrue(Shop.await { activity.viewModel.isSplashDone })
        // Moves the paused main looper's clock past the delay, so the posted menu load runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Tabs fill only after the menu data arrives, so the count is waited on rather than read
        // once.
        assertTrue(Shop.await { activity.binding.tabs.tabCount > 0 })

        val tabs = (0 until activity.binding.tabs.tabCount).map { activity.binding.tabs.getTabAt(it)!!.text.toString() }
        val header = activity.binding.navHeader
        // linkedMapOf keeps insertion order, so the printed drawer groups follow this order.
        val drawer = linkedMapOf("food" to header.eventMillis, "life" to header.uptimeMillis,
            "recommend" to header.autoMetadata, "special" to header.complianceCode).mapValues { (_, grid) ->
            val adapter = (grid as GridView).adapter
            (0 until adapter.count).map { (adapter.getItem(it) as DefaultItemData).title }
        }
        println("[start] tabs: " + tabs.joinToString(" | "))
        drawer.forEach { (group, items) -> println("[start] drawer $group: " + items.joinToString(" | ")) }

        // Exact lists: an added, removed or reordered item fails the test.
        assertEquals(listOf("홈", "베스트", "신상품"), tabs)
        assertEquals(listOf("반찬", "간편식"), drawer["food"])
        assertEquals(listOf("산지직송관"), drawer["special"])
    }
}
