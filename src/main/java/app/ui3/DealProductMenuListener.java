/*
 * Handles taps on deal-product menu items. The action code chooses either a dialog, posted to the
 * UI thread through DealProductDialogRunnable, or a site page opened through handleUrl. The
 * two-argument constructor fixes the action at 2.
 */
package app.ui3;

import android.view.View;

import com.norronia.mall.base.Const;
import com.norronia.mall.base.DealProduct;
import com.norronia.mall.view.DealProductActivity;

public final class DealProductMenuListener implements View.OnClickListener {
    public final DealProductActivity activity;
    public final DealProduct product;
    public final int action;

    public DealProductMenuListener(int action, DealProduct product, DealProductActivity activity) {
        this.action = action;
        this.activity = activity;
        this.product = product;
    }

    public DealProductMenuListener(DealProduct product, DealProductActivity activity) {
        this.action = 2;
        this.product = product;
        this.activity = activity;
    }

    public final void onClick(View view) {
        DealProduct product = this.product;
        DealProductActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // Action 0 maps to dialog mode 1, the product dialog, and action 3 maps to mode 0,
                // the freebies dialog.
                activity.runOnUiThread(new DealProductDialogRunnable(1, product, activity));
                return;
            case 1:
                // With MPB_SEQ 123 the opened URL is BASE_URL followed by
                // /product/detail_multi.do?MPB_SEQ=123.
                activity.handleUrl(Const.INSTANCE.getBASE_URL() + "/product/detail_multi.do?MPB_SEQ=" + product.getMPB_SEQ());
                return;
            case 2:
                String bandplusUrl = product.getDealProductInfo_B().getBANDPLUS_EVENT_URL();
                // Without an event URL the tap does nothing.
                if (bandplusUrl != null) {
                    activity.handleUrl(Const.INSTANCE.getBASE_URL() + bandplusUrl);
                    return;
                }
                return;
            case 3:
                activity.runOnUiThread(new DealProductDialogRunnable(0, product, activity));
                return;
            default:
                // Every action outside 0 to 3 opens the special category page, filtered by the
                // product's vendor sequence.
                activity.handleUrl(Const.INSTANCE.getBASE_URL() + "/category/special.do?cate_id=01110018&vendor_id="+product.getPB_VENDOR_SEQ());
                return;
        }
    }
}
