/*
 * Opens an event's page in MainActivity when its view is tapped, by joining BASE_URL with the
 * event's relative URL.
 */
package app.ui3;

import android.view.View;

import com.norronia.mall.base.Const;
import com.norronia.mall.base.EventData;
import com.norronia.mall.view.MainActivity;

public final class MainEventClickListener implements View.OnClickListener {
    public final EventData event;
    public final MainActivity activity;
    public final int mode;

    public MainEventClickListener(MainActivity activity, EventData event, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.event = event;
    }

    public final void onClick(View view) {
        MainActivity activity = this.activity;
        EventData event = this.event;
        // All three branches do the same thing, so the mode has no effect on the result. For an
        // event URL of /event/7 the target is BASE_URL followed by /event/7.
        switch (this.mode) {
            case 0:
                activity.moveUrl(Const.INSTANCE.getBASE_URL() + event.getUrl());
                return;
            case 1:
                activity.moveUrl(Const.INSTANCE.getBASE_URL() + event.getUrl());
                return;
            default:
                activity.moveUrl(Const.INSTANCE.getBASE_URL() + event.getUrl());
                return;
        }
    }
}
