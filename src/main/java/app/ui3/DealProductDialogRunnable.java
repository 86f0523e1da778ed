/*
 * Shows one of two dialogs for a deal product when run. DealProductMenuListener posts it to the UI
 * thread with mode 0 for the freebies dialog or mode 1 for the product dialog.
 */
package app.ui3;

import com.norronia.mall.base.DealProduct;
import com.norronia.mall.view.DealProductActivity;
import app.ui2.FreebiesDialogFragment;
import dialogs.ProductFragment;

public final class DealProductDialogRunnable implements Runnable {
    public final DealProduct product;
    public final DealProductActivity activity;
    public final int mode;

    public DealProductDialogRunnable(int mode, DealProduct product, DealProductActivity activity) {
        this.mode = mode;
        this.product = product;
        this.activity = activity;
    }

    public final void run() {
        DealProduct product = this.product;
        DealProductActivity activity = this.activity;
        switch (mode) {
            case 0:
                new FreebiesDialogFragment(null, product).show(activity.getSupportFragmentManager(), "");
                return;
            default:
                // Any mode other than 0 opens ProductFragment, with the deal product in the third
                // argument and the first argument left null.
                new ProductFragment(null, 2, product).show(activity.getSupportFragmentManager(), "");
                return;
        }
    }
}
