package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The bottom banner strip; only its root is used.
 */
public final class BottomBannerBinding {
    public final ConstraintLayout root;

    public BottomBannerBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout.
     */
    public static BottomBannerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BottomBannerBinding((ConstraintLayout) rootView);
    }
}
