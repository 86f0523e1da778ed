/*
 * Wraps the header layout's root; it has no child views to look up.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.R;

public final class HeaderBinding {
    public final ConstraintLayout root;

    public HeaderBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout.
     */
    public static HeaderBinding bind(View rootView) {
        // Rejects null explicitly so the error names rootView; a root that is not a
        // ConstraintLayout fails in the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HeaderBinding((ConstraintLayout) rootView);
    }
}
