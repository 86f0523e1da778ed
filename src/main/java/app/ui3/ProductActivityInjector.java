/*
 * Declares the injection entry point that ActivityInjectListener calls for a ProductActivity.
 */
package app.ui3;

import com.norronia.mall.view.ProductActivity;

public interface ProductActivityInjector {
    void injectProductActivity(ProductActivity productActivity);
}
