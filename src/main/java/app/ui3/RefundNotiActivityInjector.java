/*
 * Declares the injection entry point that ActivityInjectListener calls for a RefundNotiActivity.
 */
package app.ui3;

import com.norronia.mall.view.RefundNotiActivity;

public interface RefundNotiActivityInjector {
    void injectRefundNotiActivity(RefundNotiActivity refundNotiActivity);
}
