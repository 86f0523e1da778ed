/*
 * Keeps a LinearLayout root and its ImageButton exactly as passed in, with no lookup or null
 * check.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

public final class ButtonBarBinding {
    public final LinearLayout root;
    public final ImageButton button;

    public ButtonBarBinding(LinearLayout root, ImageButton button) {
        this.root = root;
        this.button = button;
    }

}
