package dialogs;

import android.view.View;

/**
 * Holds the cancel and confirm buttons of the notification dialog; the caller sets both slots
 * after the lookups.
 */
public final class ShareBypassRejectionBinding {
    public View cancel;
    public View confirm;

    public ShareBypassRejectionBinding() {
    }
}
