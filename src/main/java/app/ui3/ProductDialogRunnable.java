/*
 * Shows one of two dialogs for a ProductActivity product when run.
 */
package app.ui3;

import com.norronia.mall.base.Product;
import com.norronia.mall.view.ProductActivity;
import app.ui2.FreebiesDialogFragment;
import dialogs.ProductFragment;

public final class ProductDialogRunnable implements Runnable {
    public final Product product;
    public final ProductActivity activity;
    public final int mode;

    public ProductDialogRunnable(Product product, ProductActivity activity, int mode) {
        this.mode = mode;
        this.product = product;
        this.activity = activity;
    }

    public final void run() {
        Product product = this.product;
        ProductActivity activity = this.activity;
        // Here mode 0 opens the product dialog and any other mode opens the freebies dialog, which
        // is the reverse of DealProductDialogRunnable's numbering.
        switch (this.mode) {
            case 0:
                // The product goes in the first argument and the third is null, the opposite of
                // the deal-product form, which fills only the third.
                new ProductFragment(product, 2, null).show(activity.getSupportFragmentManager(), "");
                return;
            default:
                new FreebiesDialogFragment(product, null).show(activity.getSupportFragmentManager(), "");
                return;
        }
    }
}
