/*
 * Suspends 1200 ms, then re-enables the buy button; cancellation during the delay leaves the
 * button disabled.
 */
package app.ui3

import com.norronia.mall.view.ProductActivity
import kotlinx.coroutines.delay

suspend fun enableAfterDelay(activity: ProductActivity) {
	delay(1200L)
	activity.binding.buyButton.isEnabled = true
}
