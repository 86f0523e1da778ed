/*
 * Binds the login screen's header, requiring its tv_count text view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.R;

public final class LoginHeaderBinding {
    public final ConstraintLayout root;
    public final TextView countText;

    public LoginHeaderBinding(ConstraintLayout root, TextView countText) {
        this.root = root;
        this.countText = countText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a ConstraintLayout holding tv_count.
     */
    public static LoginHeaderBinding bind(View rootView) {
        // Checked first because both the lookup and the error message dereference rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // View.findViewById also matches rootView itself, unlike the
        // ViewBindings.findChildViewById used by the other bindings.
        TextView countText = rootView.findViewById(R.id.tv_count);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_count)));
        }
        // The cast fails with ClassCastException unless the root is a ConstraintLayout.
        return new LoginHeaderBinding((ConstraintLayout) rootView, countText);
    }
}
