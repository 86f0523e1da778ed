package app.ui3

import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.UserData
import com.norronia.mall.view.DealProductActivity

/**
 * What the option sheet of an A deal opened by CartUpdateHandler kind 0 hands back (rows, type):
 * into the cart as PurchaseResultCallback's A modes send them (gift: mode 6, else mode 2).
 */
class DealOptionHandler(
    private val activity: DealProductActivity,
    private val product: DealProduct,
    private val userData: UserData,
    private val kind: Int
) : (List<SetProduct>, String) -> Unit {
    override fun invoke(rows: List<SetProduct>, type: String) {
        PurchaseResultCallback(activity, userData, product, activity.pid, if (type == "gift") 6 else 2).invoke(rows, type)
    }
}
