/*
 * Animates the delivery-status screen of ProductFragment. Each AnimationStep object runs the
 * single branch chosen by its step number. Steps 0 and 4 to 7 build the entrance chain, and each
 * link queues the next as a new AnimationStep. Steps 1, 2, 3 and the fallback swap pairs of rows
 * between visible and gone: 1 undoes 2, and 3 undoes the fallback. Step 7 does nothing when the
 * fragment has no activity, so no animation starts.
 */
package app.ui2

import dialogs.ProductFragment

import android.view.View
import com.norronia.mall.base.dpToPx

/**
 * Runs as a chain. Step 7 posts step 0 to the UI thread, and step 0 drops in one divider chosen by
 * fragment.holder. That divider's end action runs step 6, 5 or 4 to reveal one more view.
 */
class AnimationStep(
    private val fragment: ProductFragment,
    private val step: Int
) : Runnable {

    /**
     * navigateToStep is local to run, so it is rebuilt on each run.
     */
    override fun run() {
        // Offsets and durations per status: startDelivery falls 214dp over 1000 ms, inDelivery 124dp over
        // 800 ms, deliveryComplete 16dp over 500 ms, each ending at 0.
        fun navigateToStep(step: DeliveryStatus) {
            // Each branch sets the negative offset before making the view visible, so the divider
            // first appears at its raised position. It then slides down to translationY 0.
            when (step) {
                DeliveryStatus.startDelivery -> {
                    // -214dp 에서 내려오기
                    fragment.deliveryBinding().dividerEight.translationY =
                        -dpToPx(fragment.requireContext(), 214f)
                    fragment.deliveryBinding().dividerEight.visibility = View.VISIBLE
                    // A ViewPropertyAnimator starts on its own without start(). withEndAction runs
                    // only if the slide ends normally, so a cancelled animation stops the chain
                    // here.
                    fragment.deliveryBinding().dividerEight.animate()
                        .translationY(dpToPx(fragment.requireContext(), 0f))
                        .setDuration(1000)
                        .withEndAction(
                            AnimationStep(fragment, 6)
                        )
                }
                DeliveryStatus.inDelivery -> {
                    fragment.deliveryBinding().dividerSeven.translationY =
                        -dpToPx(fragment.requireContext(), 124f)
                    fragment.deliveryBinding().dividerSeven.visibility = View.VISIBLE
                    fragment.deliveryBinding().dividerSeven.animate()
                        .translationY(dpToPx(fragment.requireContext(), 0f))
                        .setDuration(800)
                        .withEndAction(AnimationStep(fragment, 5))
                }
                DeliveryStatus.deliveryComplete -> {
                    fragment.deliveryBinding().dividerTop.translationY =
                        -dpToPx(fragment.requireContext(), 16f)
                    fragment.deliveryBinding().dividerTop.visibility = View.VISIBLE
                    fragment.deliveryBinding().dividerTop.animate()
                        .translationY(dpToPx(fragment.requireContext(), 0f))
                        .setDuration(500)
                        .withEndAction(AnimationStep(fragment, 4))
                }
            }
        }

        when (step) {
            0 -> {
                // This when has no else branch, so a holder value with no branch starts no
                // animation and the chain stops at step 0.
                when (fragment.holder) {
                    // 단계별 초기화 + 애니메이션 발생이 순차적으로 시작됨
                    DeliveryStatus.deliveryComplete -> navigateToStep(DeliveryStatus.deliveryComplete)

                    DeliveryStatus.inDelivery -> navigateToStep(DeliveryStatus.inDelivery)

                    DeliveryStatus.startDelivery -> navigateToStep(DeliveryStatus.startDelivery)
                }
            }

            // Step 1 shows the price group and the second info row and hides the sixth divider and
            // the third row; step 2 does the exact opposite.
            1 -> {
                fragment.deliveryBinding().priceGroup.visibility = View.VISIBLE
                fragment.deliveryBinding().infoRowTwo.visibility = View.VISIBLE
                fragment.deliveryBinding().dividerSix.visibility = View.GONE
                fragment.deliveryBinding().infoRowThree.visibility = View.GONE
            }

            2 -> {
                fragment.deliveryBinding().dividerSix.visibility = View.VISIBLE
                fragment.deliveryBinding().infoRowThree.visibility = View.VISIBLE
                fragment.deliveryBinding().priceGroup.visibility = View.GONE
                fragment.deliveryBinding().infoRowTwo.visibility = View.GONE
            }

            // Step 3 shows the action group and the fifth row and hides the option group and the
            // fourth row; the fallback branch reverses it.
            3 -> {
                fragment.deliveryBinding().actionGroup.visibility = View.VISIBLE
                fragment.deliveryBinding().infoRowFive.visibility = View.VISIBLE
                fragment.deliveryBinding().optionGroup.visibility = View.GONE
                fragment.deliveryBinding().infoRowFour.visibility = View.GONE
            }

            // Last link of the chain: nothing is queued after playAnimation. The cast throws
            // ClassCastException if the layout gives badgeImage another view type, and the same
            // holds for the next two steps.
            4 -> fragment.deliveryBinding().run {
                badgeImage.visibility = View.VISIBLE
                (badgeImage as com.airbnb.lottie.LottieAnimationView).playAnimation()
            }

            5 -> fragment.deliveryBinding().run {
                dividerFour.visibility = View.VISIBLE
                (dividerFour as com.airbnb.lottie.LottieAnimationView).playAnimation()
            }

            6 -> fragment.deliveryBinding().run {
                dividerTwo.visibility = View.VISIBLE
                (dividerTwo as com.airbnb.lottie.LottieAnimationView).playAnimation()
            }

            // UI 스레드에서 단계 애니메이션 시작
            7 -> fragment.activity?.runOnUiThread(AnimationStep(fragment, 0))

            else -> {
                // Any step number outside 0 to 7 lands here.
                fragment.deliveryBinding().actionGroup.visibility = View.GONE
                fragment.deliveryBinding().infoRowFive.visibility = View.GONE
                fragment.deliveryBinding().optionGroup.visibility = View.VISIBLE
                fragment.deliveryBinding().infoRowFour.visibility = View.VISIBLE
            }
        }
    }
}
