/*
 * Plays the main screen's entry effect once its guards pass. It does nothing if the animation or
 * banner view is already visible. It loads user info instead when the view model says no event
 * popup is due, and it shows the banner, toggle and popup views directly when isAnimationShow() is
 * false. Otherwise it saves the current time under "animation_show_date", reveals the overlay
 * views and scales animationView from 10 down to 3. MainAnimationListener then receives the
 * second-stage animators and geometry.
 */
package app.ui3

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.norronia.mall.base.dpToPx
import com.norronia.mall.base.getTime
import com.norronia.mall.base.isAnimationShow
import com.norronia.mall.base.saveString
import com.norronia.mall.view.MainActivity

class MainAnimationJob(
    private val activity: MainActivity,
) {
    suspend fun run() {
        // Either view being visible means the effect or banner is already on screen, so a repeat
        // call returns with no change.
        if (activity.binding.animationView.visibility == View.VISIBLE
            || activity.binding.bannerView.visibility == View.VISIBLE
        ) {
            return
        }
        if (!activity.viewModel.shouldShowEventPopup()) {
            activity.loadUserInfo()
            return
        }
        if (!activity.isAnimationShow()) {
            activity.binding.bannerView.visibility = View.VISIBLE
            activity.binding.toggleView.visibility = View.VISIBLE
            activity.binding.popupView.visibility = View.VISIBLE
            return
        }
        // The date is written before any animator starts, so it is saved even if the animation
        // never finishes.
        activity.saveString(
            "animation_show_date",
            getTime()
        )
        val initialScale = 10F
        val finalScale = 3F
        val bigAnimatorX = ObjectAnimator.ofFloat(
            activity.binding.animationView,
            "scaleX",
            initialScale,
            finalScale
        )
        val bigAnimatorY = ObjectAnimator.ofFloat(
            activity.binding.animationView,
            "scaleY",
            initialScale,
            finalScale
        )
        // These second-stage animators (3 back to 1 over 500 ms) are not started in this method;
        // they are handed to MainAnimationListener.
        val smallAnimatorX =
            ObjectAnimator.ofFloat(activity.binding.animationView, "scaleX", finalScale, 1F)
        val smallAnimatorY =
            ObjectAnimator.ofFloat(activity.binding.animationView, "scaleY", finalScale, 1F)
        bigAnimatorX.duration = 1200L
        bigAnimatorY.duration = 1200L
        bigAnimatorX.interpolator = AccelerateDecelerateInterpolator()
        bigAnimatorY.interpolator = AccelerateDecelerateInterpolator()
        smallAnimatorX.duration = 500L
        smallAnimatorY.duration = 500L
        smallAnimatorX.interpolator = AccelerateDecelerateInterpolator()
        smallAnimatorY.interpolator = AccelerateDecelerateInterpolator()
        // The size is read before the views below are made visible. It goes to the listener
        // together with the 8 dp and 65 dp offsets converted to pixels.
        val width = activity.binding.animationView.width
        val height = activity.binding.animationView.height
        val targetX = activity.dpToPx(8F)
        val targetY = activity.dpToPx(65F)
        activity.binding.dimView.visibility = View.VISIBLE
        activity.binding.contentView.visibility = View.VISIBLE
        activity.binding.animationView.visibility = View.VISIBLE
        activity.binding.blurView.visibility = View.VISIBLE
        bigAnimatorX.start()
        bigAnimatorY.start()
        // Only bigAnimatorX carries the listener; bigAnimatorY runs with the same 1200 ms duration
        // and interpolator but has none. Added right after start(), the listener still receives
        // the end of the 1200 ms run.
        bigAnimatorX.addListener(
            MainAnimationListener(
                smallAnimatorX,
                smallAnimatorY,
                activity,
                width,
                targetX,
                height,
                targetY
            )
        )
    }
}
