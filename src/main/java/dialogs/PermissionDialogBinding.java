/*
 * Holds a dialog's root ConstraintLayout and its confirm button, both passed in by the caller
 * rather than looked up.
 */
package dialogs;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PermissionDialogBinding {
    public final ConstraintLayout root;
    public final Button btnConfirm;

    public PermissionDialogBinding(ConstraintLayout root, Button btnConfirm) {
        this.root = root;
        this.btnConfirm = btnConfirm;
    }
}
