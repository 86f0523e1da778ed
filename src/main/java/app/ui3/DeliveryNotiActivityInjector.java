/*
 * Declares the injection entry point that ActivityInjectListener calls for a DeliveryNotiActivity.
 */
package app.ui3;

import com.norronia.mall.view.DeliveryNotiActivity;

public interface DeliveryNotiActivityInjector {
    void injectDeliveryNotiActivity(DeliveryNotiActivity deliveryNotiActivity);
}
