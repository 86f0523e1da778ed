package listeners

import app.slider.SliderPageListener
import app.ui2.FreebiesDialogFragment
import com.denzcoskun.imageslider.interfaces.ItemChangeListener

/**
 * Kind 28: the gift image slider of FreebiesDialogFragment (target). A page change goes through the
 * slider's page listener (SliderPageListener kind 0), which marks the page's dot and shows that
 * gift's name and dates on target.
 */
class SliderChangeListener(val kind: Int, val target: Any) : ItemChangeListener {
    override fun onItemChanged(position: Int) {
        when (kind) {
            28 -> SliderPageListener(0, (target as FreebiesDialogFragment).binding.imageSlider).onPageSelected(position)
        }
    }
}
