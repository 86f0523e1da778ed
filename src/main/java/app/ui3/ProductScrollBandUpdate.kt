/*
 * Drives the product screen's floating bands from each scroll step. Scroll direction shows or
 * hides the status band and expands or collapses the buy band, using the gift variant when
 * PB_GIFT_YN is "Y". The absolute offset shows the section tab bar and selects a tab from the view
 * model's thresholds.
 */
package app.ui3

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.norronia.mall.base.Product
import com.norronia.mall.base.collapse
import com.norronia.mall.base.expand
import com.norronia.mall.view.ProductActivity

fun productScrollBandUpdate(scrollY: Int, oldScrollY: Int, activity: ProductActivity, product: Product) {
	// Scrolling down hides the status band and expands the buy band if it is enabled and currently
	// gone; equal offsets take the upward branch.
	if (scrollY > oldScrollY) {
		activity.binding.bandStatus.isVisible = false
		if (product.PB_GIFT_YN == "Y") {
			if (activity.viewModel.isBandPlusEnabled && activity.binding.containerBandPlusBuyOrGift.isGone) {
				activity.binding.containerBandPlusBuyOrGift.expand()
			}
		} else {
			if (activity.viewModel.isBandPlusEnabled && activity.binding.containerBandPlusBuy.isGone) {
				activity.binding.containerBandPlusBuy.expand()
			}
		}
	} else {
		// At the top, the status band hides and the buy band collapses; anywhere else, scrolling
		// up shows the status band.
		if (scrollY == 0) {
			activity.binding.bandStatus.isVisible = false
			if (product.PB_GIFT_YN == "Y") {
				if (activity.viewModel.isBandPlusEnabled && activity.binding.containerBandPlusBuyOrGift.isVisible) {
					activity.binding.containerBandPlusBuyOrGift.collapse()
				}
			} else {
				if (activity.viewModel.isBandPlusEnabled && activity.binding.containerBandPlusBuy.isVisible) {
					activity.binding.containerBandPlusBuy.collapse()
				}
			}
		} else {
			activity.binding.bandStatus.isVisible = true
		}
	}
	// A headerOffset of 0 keeps the tab bar hidden at every scroll offset.
	if (scrollY >= activity.binding.bandTabLayout.height + activity.viewModel.headerOffset && activity.viewModel.headerOffset != 0) {
		if (activity.viewModel.thirdThreshold != 0) {
			activity.binding.bandTabLayout.isVisible = true
		}
		// For example, with first=500, second=1200 and third=2000, scrollY 800 selects tab 0, 1500
		// selects tab 1 and 2500 selects tab 2.
		if (scrollY < activity.viewModel.secondThreshold && scrollY >= activity.viewModel.firstThreshold) {
			activity.binding.bandTabLayout.getTabAt(0)?.select()
		} else if (scrollY < activity.viewModel.thirdThreshold && scrollY >= activity.viewModel.firstThreshold) {
			activity.binding.bandTabLayout.getTabAt(1)?.select()
		} else if (scrollY >= activity.viewModel.thirdThreshold) {
			activity.binding.bandTabLayout.getTabAt(2)?.select()
		}
	} else {
		activity.binding.bandTabLayout.isVisible = false
	}
}
