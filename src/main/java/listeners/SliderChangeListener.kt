package listeners

import app.ui2.FreebiesDialogFragment
import com.denzcoskun.imageslider.interfaces.ItemChangeListener
import com.norronia.mall.base.formatDate

/**
 * Kind 28: the gift image slider of FreebiesDialogFragment (target). On a page change the gift at
 * that page (product's list first, then dealProduct's) gives the name and the "start ~ end" dates;
 * with no gift there, the texts keep their values.
 */
class SliderChangeListener(val kind: Int, val target: Any) : ItemChangeListener {
    override fun onItemChanged(position: Int) {
        when (kind) {
            28 -> {
                val dialog = target as FreebiesDialogFragment
                val gift = dialog.product?.giftList?.getOrNull(position)
                    ?: dialog.dealProduct?.giftList?.getOrNull(position)
                gift?.let {
                    dialog.binding.tvGiftName.text = it.PF_PB_NM
                    dialog.binding.tvDate.text = formatDate(it.PF_START_DATE) + " ~ " + formatDate(it.PF_END_DATE)
                }
            }
        }
    }
}
