package runnables

import android.widget.ImageButton
import dialogs.ProductFragment

/**
 * End actions of ProductFragment's special-discount panel (variant 0), chosen by kind:
 * - 2: the slide-out has ended: the dialog is dismissed, then the step the caller passed runs;
 * - 5: the slide-in has ended: the dim back button, transparent while the panel rose, fades in to
 *   the 0.7 alpha the slide-out starts from.
 */
class EndActionRunnable(
    val fragment: ProductFragment,
    val kind: Int,
    val nextStep: () -> Any?
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                fragment.dismiss()
                nextStep()
            }
            5 -> (fragment.specialBinding().secondChild as ImageButton).animate().alpha(0.7f).setDuration(200)
        }
    }
}
