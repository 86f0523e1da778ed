/*
 * An animator listener that acts only when the animation ends, and hides the view there. It sets a
 * banner view of its activity to GONE; code picks the cast and the view.
 */
package app.ui3

import android.animation.Animator
import android.view.View
import com.norronia.mall.view.DealProductActivity
import com.norronia.mall.view.MainActivity
import com.norronia.mall.view.ProductActivity
import com.norronia.mall.view.SpecialActivity
import com.norronia.mall.view.TabSpecialActivity

/**
 * Hides the banner (Lottie) animation of its activity when the animation ends. The code names the
 * activity: 0 DealProductActivity, 1 MainActivity, 2 ProductActivity, 3 SpecialActivity, any other
 * TabSpecialActivity.
 */
class DelayedAction(val activity: Any, val code: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * A code that does not match the activity's type throws ClassCastException. Code 1 with a
     * ProductActivity is one example.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (code) {
            0 -> (activity as DealProductActivity).binding.bannerAnimation.visibility = View.GONE
            1 -> (activity as MainActivity).binding.bannerAnimation.visibility = View.GONE
            2 -> (activity as ProductActivity).binding.bannerAnimation.visibility = View.GONE
            // Codes 3 and else hide lottieAnimationView; codes 0 to 2 hide bannerAnimation.
            3 -> (activity as SpecialActivity).binding.lottieAnimationView.visibility = View.GONE
            else -> (activity as TabSpecialActivity).binding.lottieAnimationView.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
