/*
 * Slides the header, content and sub-header up by offset over 100 ms and waits that long. It then
 * hides the header and sub-header, snaps all three back to zero translation, and shows the
 * sub-header again. Only the header ends up hidden.
 */
package app.ui3

import android.view.View
import com.norronia.mall.view.MainActivity
import kotlinx.coroutines.delay

class HeaderSlideAnimation(
    private val activity: MainActivity,
    private val offset: Float
) {
    private val duration = 100L

    suspend fun run() {
        activity.binding.headerLayout.animate().translationY(-offset).setDuration(duration).start()
        activity.binding.contentLayout.animate().translationY(-offset).setDuration(duration).start()
        activity.binding.subHeaderLayout.animate().translationY(-offset).setDuration(duration).start()

        delay(duration)

        activity.binding.subHeaderLayout.visibility = View.GONE
        activity.binding.headerLayout.visibility = View.GONE

        // These zero-duration animations reset translation so the views sit in place when shown
        // again.
        activity.binding.headerLayout.animate().translationY(0f).setDuration(0).start()
        activity.binding.contentLayout.animate().translationY(0f).setDuration(0).start()
        activity.binding.subHeaderLayout.animate().translationY(0f).setDuration(0).start()

        activity.binding.subHeaderLayout.visibility = View.VISIBLE
    }
}
