/*
 * Declares the injection entry point that ActivityInjectListener calls for a DealProductActivity.
 */
package app.ui3;

import com.norronia.mall.view.DealProductActivity;

public interface DealProductActivityInjector {
    void injectDealProductActivity(DealProductActivity dealProductActivity);
}
