package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The login area of the login screen with its shaking login button.
 */
public final class LoginLayoutBinding {
    public final ConstraintLayout root;

    public final View loginButton;

    public LoginLayoutBinding(ConstraintLayout root, View loginButton) {
        this.root = root;
        this.loginButton = loginButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_login_button; the first one missing is named in a NullPointerException.
     */
    public static LoginLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.login_button;
            View loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            return new LoginLayoutBinding((ConstraintLayout) rootView, loginButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
