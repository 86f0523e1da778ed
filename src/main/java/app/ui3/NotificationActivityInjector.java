/*
 * Declares the injection entry point that ActivityInjectListener calls for a NotificationActivity.
 */
package app.ui3;

import com.norronia.mall.view.NotificationActivity;

public interface NotificationActivityInjector {
    void injectNotificationActivity(NotificationActivity notificationActivity);
}
