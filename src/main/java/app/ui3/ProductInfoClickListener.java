/*
 * Click listener for product info views on ProductActivity, with the action chosen by kind. Kinds
 * 0 and 1 pass a ProductUiTask of the same kind to runOnUiThread. The other kinds open a URL built
 * from Const's base URL and a field of the bound product. The two constructors differ only in
 * argument order and set the same three fields.
 */
package app.ui3;

import android.view.View;

import com.norronia.mall.base.Const;
import com.norronia.mall.base.Product;
import com.norronia.mall.view.ProductActivity;

public final class ProductInfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Product product;
    public final ProductActivity activity;

    public ProductInfoClickListener(Product product, ProductActivity productActivity, int kind) {
        this.kind = kind;
        this.product = product;
        this.activity = productActivity;
    }

    public ProductInfoClickListener(ProductActivity productActivity, Product product, int kind) {
        this.kind = kind;
        this.activity = productActivity;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ProductActivity activity = this.activity;
        Product product = this.product;
        switch (kind) {
            case 0:
                {
                    activity.runOnUiThread(new ProductUiTask(product, activity, 0));
                    return;
                }
            case 1:
                {
                    activity.runOnUiThread(new ProductUiTask(product, activity, 1));
                    return;
                }
            case 2:
                {
                    // The vendor sequence is appended as it is. The category and path are fixed in
                    // the string.
                    activity.openUrl(Const.INSTANCE.getBASE_URL() + "/category/special.do?cate_id=01110018&vendor_id="
                            + product.getPB_VENDOR_SEQ());
                    return;
                }
            case 3:
                {
                    String bandplus_event_url = product.getBandplus_event_url();
                    // A null or empty event path opens nothing. A set path is read again and
                    // appended straight to the base URL, with no separator added.
                    if (bandplus_event_url != null && bandplus_event_url.length() != 0) {
                        activity.openUrl(Const.INSTANCE.getBASE_URL() + product.getBandplus_event_url());
                    }
                    return;
                }
            case 4:
                {
                    // The multi-product sequence number is appended as the MPB_SEQ query value.
                    activity.openUrl(Const.INSTANCE.getBASE_URL() + "/product/detail_multi.do?MPB_SEQ=" + product.getMPB_SEQ());
                    return;
                }
            default:
                {
                    // Same check and same URL as kind 3.
                    String bandplus_event_url = product.getBandplus_event_url();
                    if (bandplus_event_url != null && bandplus_event_url.length() != 0) {
                        activity.openUrl(Const.INSTANCE.getBASE_URL() + product.getBandplus_event_url());
                    }
                    return;
                }
        }
    }
}
