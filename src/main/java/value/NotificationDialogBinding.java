package value;

import android.widget.FrameLayout;

/**
 * Binding of the notification dialog; ChangeListener passes it as the holder of a payload update.
 */
public final class NotificationDialogBinding {
    public final FrameLayout root;

    public NotificationDialogBinding(FrameLayout root) {
        this.root = root;
    }
}
