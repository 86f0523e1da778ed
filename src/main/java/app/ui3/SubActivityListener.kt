package app.ui3

import android.animation.Animator
import android.view.View
import com.norronia.mall.view.SubActivity

/**
 * Hides SubActivity's loading animation (SubActivityCoroutine) when it ends. The code names the caller
 * (4: the loading view).
 */
class SubActivityListener(val activity: SubActivity, val code: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.loadingView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
