/*
 * Shakes the tab bar icon by rotating it to -10, 10, -10 and 10 degrees and then back to 0. Each
 * step is a 100 ms rotation followed by a 100 ms suspend, so there are four delays in all.
 */
package app.ui3

import android.widget.ImageView
import com.norronia.mall.view.TabSpecialActivity
import kotlinx.coroutines.delay

class TabShakeAnimationJob(
    private val activity: TabSpecialActivity,
) {
    suspend fun run() {
        (activity.binding.tabBar.tabIcon as ImageView).animate().rotation(-10F).setDuration(100L)
        // The delay matches the 100 ms duration, so each turn starts about when the previous one
        // ends; delay suspends the coroutine rather than blocking the thread.
        delay(100)
        (activity.binding.tabBar.tabIcon as ImageView).animate().rotation(10F).setDuration(100L)
        delay(100)
        (activity.binding.tabBar.tabIcon as ImageView).animate().rotation(-10F).setDuration(100L)
        delay(100)
        (activity.binding.tabBar.tabIcon as ImageView).animate().rotation(10F).setDuration(100L)
        delay(100)
        (activity.binding.tabBar.tabIcon as ImageView).animate().rotation(0F).setDuration(100L)
    }
}
