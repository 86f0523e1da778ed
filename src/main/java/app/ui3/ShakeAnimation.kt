/*
 * Drives a SpecialActivity's header icon through a timed rotation sequence, pacing separate view
 * animations with the coroutine's delays.
 */
package app.ui3

import android.widget.ImageView
import com.norronia.mall.view.SpecialActivity
import kotlinx.coroutines.delay

// Tilts the icon left and right a few times, then returns it to rest.
suspend fun ShakeAnimation(activity: SpecialActivity) {
    (activity.binding.topLayout.iconView as ImageView).animate().rotation(-10.0f).setDuration(100L)
    // Each delay equals the 100 ms duration, so one tilt ends before the next is queued;
    // ViewPropertyAnimator starts on its own, and the last reset to 0 is not awaited.
    delay(100L)
    (activity.binding.topLayout.iconView as ImageView).animate().rotation(10.0f).setDuration(100L)
    delay(100L)
    (activity.binding.topLayout.iconView as ImageView).animate().rotation(-10.0f).setDuration(100L)
    delay(100L)
    (activity.binding.topLayout.iconView as ImageView).animate().rotation(10.0f).setDuration(100L)
    delay(100L)
    (activity.binding.topLayout.iconView as ImageView).animate().rotation(0.0f).setDuration(100L)
}
