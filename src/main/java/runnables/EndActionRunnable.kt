package runnables

import dialogs.ProductFragment

/**
 * End action of ProductFragment's slide-out (kind 2): the dialog is dismissed, then the step the
 * caller passed runs.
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
        }
    }
}
