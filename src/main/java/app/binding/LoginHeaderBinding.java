package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.R;

public final class LoginHeaderBinding {
    public final ConstraintLayout root;

    public LoginHeaderBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout.
     */
    public static LoginHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LoginHeaderBinding((ConstraintLayout) rootView);
    }
}
