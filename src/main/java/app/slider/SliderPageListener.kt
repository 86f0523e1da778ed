/*
 * Reacts to page changes in two kinds of pager. For kind 0 the target is an ImageSlider: its dot
 * indicators are redrawn and its freebies dialog shows the gift for the new page. For kind 1 the
 * target is a pop-up dialog: its page counter and arrow icons are updated, and each pop-up view is
 * tracked once. Scroll-state changes do nothing, and only kinds other than 0 and 1 forward scroll
 * offsets, so kind must match the target's type or the casts throw.
 */
package app.slider

import androidx.viewpager.widget.ViewPager
import app.ui2.FreebiesDialogFragment
import app.ui2.PopUpDialogFragment
import co.ab180.airbridge.Airbridge
import com.denzcoskun.imageslider.ImageSlider
import com.norronia.mall.R
import com.norronia.mall.base.formatDate
import com.norronia.mall.opensource.ultraviewpager.UltraViewPager
import listeners.SliderChangeListener

// Page change listener shared by the image slider (kind 0) and the pop-up dialog (kind 1)
class SliderPageListener constructor(val kind: Int, val target: Any) : ViewPager.OnPageChangeListener {

    private fun resetIndicators(position: Int) {
    }

    private fun onPageIdle(position: Int) {
    }

    private fun onPageHidden(position: Int) {
    }

    private fun onPageSettled(position: Int) {
    }

    private fun onPageDragged(position: Int, offset: Float) {
    }

    private fun onPageOffsetChanged(position: Int, offset: Float) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0, 1 -> {}
            else -> {

            }
        }
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        // Kinds 0 and 1 ignore scrolling. Any other kind forwards to target, which must then be a
        // ViewPager.OnPageChangeListener or the cast throws.
        when (kind) {
            0, 1 ->  {}
            else -> {
                (target as ViewPager.OnPageChangeListener).onPageScrolled(position, offset, offsetPixels)
            }
        }
    }

    /**
     * Kind 0 uses the position passed in, while kind 1 ignores it and reads the pager's
     * currentItem instead.
     */
    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val sliderAware = target as ImageSlider
                sliderAware.currentPosition = position
                // Every dot is reset to the plain indicator first, so only the selected one ends
                // up highlighted; imageViews must have an entry at position or the indexed access
                // throws.
                sliderAware.imageViews.forEach {
                    it.setImageDrawable(
                        sliderAware.context.getDrawable(sliderAware.circleIndicatorResId)
                    )
                }
                sliderAware.imageViews[position].setImageDrawable(
                    sliderAware.context.getDrawable(sliderAware.selectedCircleIndicatorResId)
                )
                // A set listener must be a SliderChangeListener whose target is a
                // FreebiesDialogFragment; with no listener only the dots change.
                sliderAware.listener?.let { transformer ->
                    val dialog = (transformer as SliderChangeListener).target as FreebiesDialogFragment
                    // The product's gift list is tried first; if product or its list is null, or
                    // it has no gift at this position, the deal product's list is tried at the
                    // same index.
                    val mainBadge =
                        dialog.product?.giftList
                            ?.let { gifts -> gifts.getOrNull(position) }
                            ?: dialog.dealProduct?.giftList?.let { gifts -> gifts.getOrNull(position) }
                    // If neither list yields a gift, the badge and date range keep their previous
                    // text.
                    mainBadge?.let {
                        dialog.binding.badge.text = it.PF_PB_NM
                        val dateString = formatDate(it.PF_START_DATE) + " ~ " + formatDate(it.PF_END_DATE)
                        dialog.binding.dateRange.text = dateString
                    }
                }
            }
            1 -> {
                val dialog = target as PopUpDialogFragment
                val binding = dialog.binding
                val ultraViewPager = binding.dot as UltraViewPager
                val pageNumber = ultraViewPager.currentItem + 1
                val popUpData = dialog.popUpList
                // Both numbers are zero-padded to two digits, so currentItem 2 of 5 pop-ups gives
                // "03/05"; counts of 100 or more keep all their digits.
                val text = pageNumber.toString().padStart(2, '0') + "/" + popUpData.size.toString().padStart(2, '0')
                binding.count.setText(text)
                // The last page is checked first, so a single pop-up gets the last-page icons; the
                // first page gets its own set and every page in between a third.
                if (ultraViewPager.currentItem + 1 == popUpData.size) {
                    binding.home.setImageResource(R.drawable.stroke)
                    binding.home.setRotation(180f)
                    binding.cartIcon.setImageResource(R.drawable.stroke1)
                    binding.cartIcon.setRotation(180f)
                } else if (ultraViewPager.currentItem + 1 == 1) {
                    binding.home.setImageResource(R.drawable.stroke1)
                    binding.home.setRotation(0f)
                    binding.cartIcon.setImageResource(R.drawable.stroke)
                    binding.cartIcon.setRotation(0f)
                } else {
                    binding.home.setImageResource(R.drawable.stroke1)
                    binding.home.setRotation(0f)
                    binding.cartIcon.setImageResource(R.drawable.stroke1)
                    binding.cartIcon.setRotation(180f)
                }
                // hiddenToday holds pop-up indices already reported: a view_popup event with the
                // title as attribute is sent only for an index not yet in it, and the index is
                // then added so reselecting that page sends nothing more.
                val viewedIndex = ultraViewPager.currentItem
                val seenPopUps = dialog.hiddenToday
                if (!seenPopUps.contains(viewedIndex)) {
                    val title = popUpData[ultraViewPager.currentItem].title
                    val attributes =
                        linkedMapOf("Popup_Title" to title)
                    Airbridge.trackEvent(
                        "view_popup",
                        title,
                        null,
                        null,
                        attributes,
                        null
                    )
                    seenPopUps.add(ultraViewPager.currentItem)
                }
            }
            else -> {
            }
        }
    }
}
