/*
 * Holds a footer's root LinearLayout and its ImageButton as the caller passes them, without lookup
 * or check.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

public final class FooterBinding {
    public final LinearLayout root;

    public final ImageButton button;

    public FooterBinding(LinearLayout root, ImageButton button) {
        this.root = root;
        this.button = button;
    }

}
