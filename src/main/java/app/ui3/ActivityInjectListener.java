/*
 * Runs a one-time setup step for an AppCompatActivity when its context becomes available, and the
 * integer type chooses the step. Types 0 to 13 each cast the activity to one concrete screen
 * class, mark it injected and pass it to the injector interface returned by its
 * generatedComponent(). Any other type runs the AppCompat delegate startup sequence instead. The
 * listener keeps no state of its own; the injected flag lives on each activity, so a repeated
 * callback for the same activity does nothing. The type must match the activity's class, or the
 * cast throws ClassCastException.
 */
package app.ui3;

import android.content.Context;

import com.norronia.mall.view.DLiveActivity;
import com.norronia.mall.view.DealProductActivity;
import com.norronia.mall.view.DeliveryNotiActivity;
import com.norronia.mall.view.LoginActivity;
import com.norronia.mall.view.MainActivity;
import com.norronia.mall.view.NotificationActivity;
import com.norronia.mall.view.PhotoReviewDetailActivity;
import com.norronia.mall.view.PhotoReviewListActivity;
import com.norronia.mall.view.ProductActivity;
import com.norronia.mall.view.RefundNotiActivity;
import com.norronia.mall.view.SettingActivity;
import com.norronia.mall.view.SpecialActivity;
import com.norronia.mall.view.SubActivity;
import com.norronia.mall.view.TabSpecialActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class ActivityInjectListener implements OnContextAvailableListener {
    /**
     * Selects the switch branch: values 0 to 13 map to the activity classes in the order of the
     * cases, and any other value selects the delegate setup.
     */
    public final int type;
    /**
     * The activity this listener serves; it is cast to the class that type names, so the two
     * values must agree when the listener is constructed.
     */
    public final AppCompatActivity activity;

    /**
     * Stores the activity and the type without checking that they agree, so a mismatch only shows
     * up when onContextAvailable casts.
     */
    public ActivityInjectListener(AppCompatActivity compatActivity, int i) {
        this.type = i;
        this.activity = compatActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        // Every branch returns, so exactly one step runs per callback.
        switch (this.type) {
            case 0:
                DLiveActivity dLiveActivity = (DLiveActivity) this.activity;
                // The injected flag makes injection happen at most once; once it is set, later
                // callbacks for the same activity go straight to the return.
                if (!dLiveActivity.injected) {
                    // The flag is set before the injector runs, so even if injection throws, a
                    // later callback will not inject the same activity again.
                    dLiveActivity.injected = true;
                    ((DLiveActivityInjector) dLiveActivity.generatedComponent()).injectDLiveActivity(dLiveActivity);
                    return;
                }
                return;
            // Cases 1 to 13 repeat the same guarded pattern for the other screen classes, each
            // through its own injector interface and method.
            case 1:
                DealProductActivity dealProductActivity = (DealProductActivity) this.activity;
                if (!dealProductActivity.injected) {
                    dealProductActivity.injected = true;
                    ((DealProductActivityInjector) dealProductActivity.generatedComponent()).injectDealProductActivity(dealProductActivity);
                    return;
                }
                return;
            case 2:
                DeliveryNotiActivity deliveryNotiActivity = (DeliveryNotiActivity) this.activity;
                if (!deliveryNotiActivity.injected) {
                    deliveryNotiActivity.injected = true;
                    ((DeliveryNotiActivityInjector) deliveryNotiActivity.generatedComponent()).injectDeliveryNotiActivity(deliveryNotiActivity);
                    return;
                }
                return;
            case 3:
                LoginActivity loginActivity = (LoginActivity) this.activity;
                if (!loginActivity.injected) {
                    loginActivity.injected = true;
                    ((LoginActivityInjector) loginActivity.generatedComponent()).injectLoginActivity(loginActivity);
                    return;
                }
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) this.activity;
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    ((MainActivityInjector) mainActivity.generatedComponent()).injectMainActivity(mainActivity);
                    return;
                }
                return;
            case 5:
                NotificationActivity notificationActivity = (NotificationActivity) this.activity;
                if (!notificationActivity.injected) {
                    notificationActivity.injected = true;
                    ((NotificationActivityInjector) notificationActivity.generatedComponent()).injectNotificationActivity(notificationActivity);
                    return;
                }
                return;
            case 6:
                PhotoReviewDetailActivity photoReviewDetailActivity = (PhotoReviewDetailActivity) this.activity;
                if (!photoReviewDetailActivity.injected) {
                    photoReviewDetailActivity.injected = true;
                    ((PhotoReviewDetailActivityInjector) photoReviewDetailActivity.generatedComponent()).injectPhotoReviewDetailActivity(photoReviewDetailActivity);
                    return;
                }
                return;
            case 7:
                PhotoReviewListActivity photoReviewListActivity = (PhotoReviewListActivity) this.activity;
                if (!photoReviewListActivity.injected) {
                    photoReviewListActivity.injected = true;
                    ((PhotoReviewListInjector) photoReviewListActivity.generatedComponent()).injectPhotoReviewListActivity(photoReviewListActivity);
                    return;
                }
                return;
            case 8:
                ProductActivity productActivity = (ProductActivity) this.activity;
                if (!productActivity.injected) {
                    productActivity.injected = true;
                    ((ProductActivityInjector) productActivity.generatedComponent()).injectProductActivity(productActivity);
                    return;
                }
                return;
            case 9:
                RefundNotiActivity refundNotiActivity = (RefundNotiActivity) this.activity;
                if (!refundNotiActivity.injected) {
                    refundNotiActivity.injected = true;
                    ((RefundNotiActivityInjector) refundNotiActivity.generatedComponent()).injectRefundNotiActivity(refundNotiActivity);
                    return;
                }
                return;
            case 10:
                SettingActivity settingActivity = (SettingActivity) this.activity;
                if (!settingActivity.injected) {
                    settingActivity.injected = true;
                    ((SettingActivityInjector) settingActivity.generatedComponent()).injectSettingActivity(settingActivity);
                    return;
                }
                return;
            case 11:
                SpecialActivity specialActivity = (SpecialActivity) this.activity;
                if (!specialActivity.injected) {
                    specialActivity.injected = true;
                    ((SpecialActivityInjector) specialActivity.generatedComponent()).injectSpecialActivity(specialActivity);
                    return;
                }
                return;
            case 12:
                SubActivity subActivity = (SubActivity) this.activity;
                if (!subActivity.injected) {
                    subActivity.injected = true;
                    ((SubActivityInjector) subActivity.generatedComponent()).injectSubActivity(subActivity);
                    return;
                }
                return;
            case 13:
                TabSpecialActivity tabSpecialActivity = (TabSpecialActivity) this.activity;
                if (!tabSpecialActivity.injected) {
                    tabSpecialActivity.injected = true;
                    ((TabSpecialActivityInjector) tabSpecialActivity.generatedComponent()).injectTabSpecialActivity(tabSpecialActivity);
                    return;
                }
                return;
            // Any unmatched type, including negative values, runs the AppCompat delegate
            // initialization on the stored activity; the injected flags play no part here.
            default:
                AppCompatActivity compatActivity = this.activity;
                AppCompatDelegate delegate = compatActivity.getDelegate();
                // The view factory is installed here, before any layout is inflated, so the
                // delegate can supply its own widget versions during inflation.
                delegate.installViewFactory();
                // Removes the bundle stored under the androidx:appcompat key from the saved-state
                // registry; the returned value is discarded.
                compatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                // Starts the delegate with no saved-state bundle, after the factory install and
                // the state consumption above.
                delegate.onCreate(null);
                return;
        }
    }
}
