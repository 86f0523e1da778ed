/*
 * Binds the four children of the user info layout. bind looks up the name, greeting, login and
 * logout views by ID and returns them with the root in one holder, or throws NullPointerException
 * for the first one absent. It uses the same IDs as UserAreaBinding, except that the third view is
 * login_button rather than auth_button.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The user info area of the tab special screen's drawer.
 */
public final class TabUserInfoBinding {
    public final ConstraintLayout root;

    public final TextView nameText;

    public final TextView greetingText;

    public final TextView loginButton;

    public final View logoutButton;

    public TabUserInfoBinding(ConstraintLayout root, TextView nameText, TextView greetingText, TextView loginButton, View logoutButton) {
        this.root = root;
        this.nameText = nameText;
        this.greetingText = greetingText;
        this.loginButton = loginButton;
        this.logoutButton = logoutButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_tab_user_info; the first one missing is named in a NullPointerException.
     */
    public static TabUserInfoBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the ID that failed.
        missingId: {
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.greeting_text;
            TextView greetingText = ViewBindings.findChildViewById(rootView, id);
            if (greetingText == null) {
                break missingId;
            }
            id = R.id.login_button;
            TextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.logout_button;
            View logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }
            // The ConstraintLayout cast runs after all four lookups, so a root of the wrong type
            // with every child present throws ClassCastException instead of NullPointerException.
            return new TabUserInfoBinding((ConstraintLayout) rootView, nameText, greetingText, loginButton, logoutButton);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
