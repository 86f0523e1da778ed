package app.ui3

import android.widget.ImageView
import com.norronia.mall.view.TabSpecialActivity
import com.google.android.gms.internal.measurement.C1_2
import kotlinx.coroutines.delay

class TabShakeAnimationJob(
    private val activity: TabSpecialActivity,
) {
    suspend fun run() {
        // The cast throws ClassCastException unless tabIcon is an ImageView. Values alternate
        // -10/10 and end at 0, with each delay(100) equal to the 100L passed.
        C1_2.r(activity.binding.tabBar.tabIcon as ImageView, -10F, 100L)
        delay(100)
        C1_2.r(activity.binding.tabBar.tabIcon as ImageView, 10F, 100L)
        delay(100)
        C1_2.r(activity.binding.tabBar.tabIcon as ImageView, -10F, 100L)
        delay(100)
        C1_2.r(activity.binding.tabBar.tabIcon as ImageView, 10F, 100L)
        delay(100)
        C1_2.r(activity.binding.tabBar.tabIcon as ImageView, 0F, 100L)
    }
}
