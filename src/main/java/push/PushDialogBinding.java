/*
 * Holds the push dialog's root and two buttons, set only through the constructor; there is no
 * inflate or lookup step here.
 */
package push;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PushDialogBinding {
    public final ConstraintLayout root;
    public final Button btnCancel;
    public final Button btnConfirm;

    public PushDialogBinding(ConstraintLayout root, Button btnCancel, Button btnConfirm) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
}
