/*
 * Listens for tab selection on the main top navigation. Each selected tab that has text is
 * reported to Airbridge as a product-list view and to Braze as a view_gnb event carrying the tab
 * text, and then the activity's footer is shown or hidden. Both action branches run the same
 * steps, so the constructor's action value does not change behavior. Unselecting or reselecting a
 * tab does nothing.
 */
package app.ui3

import android.view.View
import co.ab180.airbridge.Airbridge
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.norronia.mall.view.MainActivity
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject

class MainGnbClickListener(private val activity: MainActivity, private val action: Int): TabLayout.OnTabSelectedListener {
	override fun onTabSelected(tab: TabLayout.Tab?) {
		when (action) {
			0 -> {
				// A null tab, or a tab without text, skips both analytics calls but still reaches
				// the footer check below.
				tab?.text?.let {
					val eventCategory = it.toString()
					val eventLabel = ""
					val eventOption: String? = null
					val eventOptionMap = mutableMapOf("GNB" to eventCategory)
					Airbridge.trackEvent(
						category = "airbridge.ecommerce.productList.viewed",
						action = eventCategory,
						label = eventLabel,
						value = eventOption,
						semanticAttributes = eventOptionMap
					)
					val prop = JSONObject().put("name", eventCategory)
					Braze.getInstance(activity).logCustomEvent("view_gnb", BrazeProperties(prop))
				}
				// The footer is visible only on the tab whose text equals this title, and only
				// while the view model's isFooterVisible is true; every other tab hides it.
				if ((tab?.text) != "추천딜") {
					activity.binding.footer.visibility = View.GONE
				} else if(activity.viewModel.isFooterVisible){
					activity.binding.footer.visibility = View.VISIBLE
				} else {
					activity.binding.footer.visibility = View.GONE
				}
			}

			else -> {
				tab?.text?.let {
					val eventCategory = it.toString()
					val eventLabel = ""
					val eventOption: String? = null
					val eventOptionMap = mutableMapOf("GNB" to eventCategory)
					Airbridge.trackEvent(
						category = "airbridge.ecommerce.productList.viewed",
						action = eventCategory,
						label = eventLabel,
						value = eventOption,
						semanticAttributes = eventOptionMap
					)
					val prop = JSONObject().put("name", eventCategory)
					Braze.getInstance(activity).logCustomEvent("view_gnb", BrazeProperties(prop))
				}
				if ((tab?.text) != "추천딜") {
					activity.binding.footer.visibility = View.GONE
				} else if(activity.viewModel.isFooterVisible){
					activity.binding.footer.visibility = View.VISIBLE
				} else {
					activity.binding.footer.visibility = View.GONE
				}
			}
		}
	}

	override fun onTabUnselected(tab: TabLayout.Tab?) {
	}

	override fun onTabReselected(tab: TabLayout.Tab?) {
	}
}
