package app.anim

import android.view.View
import com.norronia.mall.view.MainActivity

/**
 * End action of the main screen's event-badge animation (ViewRevealRunnable, code 22): once the badge has flown to
 * its corner, the overlay (dim, content and blur views) goes and the static event banner, toggle and popup views show,
 * as they do when the animation is skipped (MainAnimationJob).
 */
class AnimationEndAction(val code: Int, val activity: MainActivity) : Runnable {
    override fun run() {
        when (code) {
            22 -> {
                activity.binding.dimView.visibility = View.GONE
                activity.binding.contentView.visibility = View.GONE
                activity.binding.blurView.visibility = View.GONE
                activity.binding.bannerView.visibility = View.VISIBLE
                activity.binding.toggleView.visibility = View.VISIBLE
                activity.binding.popupView.visibility = View.VISIBLE
            }
        }
    }
}
