/*
 * One click handler class serves two NotificationActivity actions, chosen by type.
 */
package app.ui3;

import android.view.View;

import app.binding.BannerBinding;
import com.norronia.mall.base.UtilKt;
import com.norronia.mall.view.NotificationActivity;

public final class NotificationClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationActivity activity;

    public NotificationClickListener(NotificationActivity notificationActivity, int i) {
        this.type = i;
        this.activity = notificationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationActivity notificationActivity = this.activity;
        // Type 0 closes the activity; any other value shows a toast saying all notifications were
        // read and hides the title view of the activity's BannerBinding.
        switch (this.type) {
            case 0:
                notificationActivity.finish();
                break;
            default:
                UtilKt.toast(notificationActivity, "알림을 모두 읽었습니다.");
                ((BannerBinding) notificationActivity.binding.getValue()).title.setVisibility(View.GONE);
                break;
        }
    }
}
