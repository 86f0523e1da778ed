package app.ui3

import android.content.Context
import com.norronia.mall.view.DealProductActivity

/**
 * The confirm button of the deal page's log-in prompts (DealActionHandler, PurchaseResultCallback, DealCartCallback): the
 * log-in screen, as DealProductFunction's kinds other than 0 open it (kind 1 before a buy, 2 before
 * a gift).
 */
class AlertConfirmListener(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = DealProductFunction(context as DealProductActivity, kind).invoke()
}
