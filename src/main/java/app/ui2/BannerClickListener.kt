/*
 * Opens a tapped banner's link: the banner dialog is dismissed first, then BASE_URL joined with
 * the link is passed to onBannerClick.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView

import com.norronia.mall.base.Const

class BannerClickListener (val owner: BannerDialog) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // An empty link, or the text "null" or "NULL", makes the tap do nothing.
        if  (owner.bannerList[position].link.length.toInt() > 0 && owner.bannerList[position].link != "null" && owner.bannerList[position].link != "NULL") {
            owner.dismissBanner()

            val bannerLink = Const.BASE_URL + owner.bannerList[position].link
            owner.onBannerClick(bannerLink)
        }
    }
}
