/*
 * Wraps the drawer's login area: a user name, a message, a login button and a logout view. bind
 * requires all four and throws NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The login area of the special screen's drawer.
 */
public final class SpecialLoginBinding {
    public final ConstraintLayout root;

    public final TextView userName;

    public final TextView message;

    public final TextView button;

    /**
     * Held as a plain View, so any widget type with the logout_button id binds. The other three
     * are assigned to TextView, and a different widget type there fails with ClassCastException.
     */
    public final View logout;

    public SpecialLoginBinding(ConstraintLayout root, TextView userName, TextView message, TextView button, View logout) {
        this.root = root;
        this.userName = userName;
        this.message = message;
        this.button = button;
        this.logout = logout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_special_login; the first one missing is named in a NullPointerException.
     */
    public static SpecialLoginBinding bind(View rootView) {
        int id;
        // Checks run user_name, login_message, login_button, logout_button. When user_name and
        // logout_button are both absent, only user_name is reported.
        missingId: {
            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.login_message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.login_button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.logout_button;
            View logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }
            // The login area's root must itself be a ConstraintLayout for this cast to succeed.
            return new SpecialLoginBinding((ConstraintLayout) rootView, userName, message, button, logout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
