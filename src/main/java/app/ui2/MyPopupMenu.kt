package app.ui2

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.norronia.mall.base.UseCoupon

/**
 * The use button's menu on a usable-coupon row: one entry that opens the coupon's product search
 * (the same URL UseCouponClickListener builds) through the coupon sheet's callback.
 */
class MyPopupMenu(val context: Context, val anchor: View, val item: UseCoupon) {
    fun showMenu(host: CouponListDialog) {
        val menu = PopupMenu(context, anchor)
        menu.menu.add("쿠폰 적용 상품 보기")
        menu.setOnMenuItemClickListener {
            UseCouponClickListener(host, item, 0).onClick(anchor)
            true
        }
        menu.show()
    }
}
