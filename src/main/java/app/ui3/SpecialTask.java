/*
 * Runnable that performs one special-screen action, picked by kind, on the SpecialActivity it
 * holds. Kinds 0 and 1 launch the init and loading-end coroutines in the activity's lifecycle
 * scope. Kind 2 passes a kind-0 task to runOnUiThread. Kind 3 and any other value hide or show the
 * footer and header, and need the activity's binding to exist when they run.
 */
package app.ui3;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.view.SpecialActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SpecialTask implements Runnable {
    public final int kind;
    public final SpecialActivity activity;

    public SpecialTask(SpecialActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SpecialActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // Kinds 0 and 1 hand BuildersKt.launch a new coroutine that has no continuation yet.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpecialInitCoroutine(activity, null));
                    return;
                }
            case 1:
                {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpecialLoadingEndCoroutine(activity, null));
                    return;
                }
            case 2:
                {
                    // runOnUiThread runs the kind-0 task at once when already on the UI thread and
                    // posts it otherwise.
                    activity.runOnUiThread(new SpecialTask(activity, 0));
                    return;
                }
            case 3:
                {
                    // Hides the footer and header.
                    // barsHidden is recorded only when the web view has a URL, but the bars are
                    // hidden either way.
                    if (activity.getBinding().wv.getUrl() != null) {
                        activity.getViewModel().barsHidden = true;
                    }
                    // The footer's rootView is hidden directly. The header's root is cast to
                    // ConstraintLayout first, so that layout's root must be one.
                    activity.getBinding().footer.rootView.setVisibility(View.GONE);
                    ((ConstraintLayout) activity.getBinding().header.rootView).setVisibility(View.GONE);
                    return;
                }
            default:
                {
                    // Shows the footer and header again.
                    if (activity.getBinding().wv.getUrl() != null) {
                        activity.getViewModel().barsHidden = false;
                    }
                    // Both bars are set back to VISIBLE, undoing kind 3 whatever barsHidden now
                    // holds.
                    activity.getBinding().footer.rootView.setVisibility(View.VISIBLE);
                    ((ConstraintLayout) activity.getBinding().header.rootView).setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
