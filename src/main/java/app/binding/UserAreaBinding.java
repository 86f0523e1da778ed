/*
 * Binds the drawer's user greeting area. bind looks up the name, greeting, auth and logout views
 * by ID in that order and returns them with the root in one holder, throwing NullPointerException
 * for the first one absent. authButton is typed TextView while logoutButton is only a View, so
 * callers can set text on the former but not on the latter without a cast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The user greeting area of the main screen's drawer: name, greeting, log in/out button and logout button.
 */
public final class UserAreaBinding {
    public final ConstraintLayout root;

    public final TextView nameText;

    public final TextView greetingText;

    public final TextView authButton;

    public final View logoutButton;

    /**
     * The constructor stores the views unchecked; bind is what ensures none of them is null.
     */
    public UserAreaBinding(ConstraintLayout root, TextView nameText, TextView greetingText, TextView authButton, View logoutButton) {
        this.root = root;
        this.nameText = nameText;
        this.greetingText = greetingText;
        this.authButton = authButton;
        this.logoutButton = logoutButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_user_area; the first one missing is named in a NullPointerException.
     */
    public static UserAreaBinding bind(View rootView) {
        int id;
        // Assigning id before each search makes the break below leave the failing ID in id.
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
            id = R.id.auth_button;
            TextView authButton = ViewBindings.findChildViewById(rootView, id);
            if (authButton == null) {
                break missingId;
            }
            id = R.id.logout_button;
            View logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }
            // The cast to ConstraintLayout comes last, so a root of the wrong type is only
            // reported once all four children were found.
            return new UserAreaBinding((ConstraintLayout) rootView, nameText, greetingText, authButton, logoutButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
