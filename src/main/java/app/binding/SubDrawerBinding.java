/*
 * Wraps the user area of the sub screen's drawer. bind requires the user name, greeting, login
 * button and member button. The constructor then looks up the settings, close and customer center
 * buttons without checks, so those three may be null. isDrawerOpen asks the area's direct parent,
 * which must be a DrawerLayout for a true answer.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The user area of the sub screen's drawer.
 */
public final class SubDrawerBinding {
    public final ConstraintLayout root;

    public final TextView userNameText;

    public final TextView greetingText;

    public final TextView loginButton;

    public final View memberButton;

    public final View settingButton;

    public final View closeButton;

    public final View customerCenterButton;

    public SubDrawerBinding(ConstraintLayout root, TextView userNameText, TextView greetingText, TextView loginButton, View memberButton) {
        this.root = root;
        this.userNameText = userNameText;
        this.greetingText = greetingText;
        this.loginButton = loginButton;
        this.memberButton = memberButton;
        // Unchecked: null when the layout has no setting_button, and the same holds for the two
        // lookups after it, so each use must test for null first.
        this.settingButton = ViewBindings.findChildViewById(root, R.id.setting_button);
        this.closeButton = ViewBindings.findChildViewById(root, R.id.close_button);
        this.customerCenterButton = ViewBindings.findChildViewById(root, R.id.customer_center_button);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** Whether the drawer layout that holds this user area is open at gravity (false when none holds it). */
    public boolean isDrawerOpen(int gravity) {
        // Only the direct parent counts. If the user area sits inside another view within the
        // DrawerLayout, the instanceof test fails and the result is false even while the drawer is
        // open. With root a direct child and gravity Gravity.START, the result is whatever
        // DrawerLayout.isDrawerOpen(Gravity.START) reports.
        return root.getParent() instanceof DrawerLayout && ((DrawerLayout) root.getParent()).isDrawerOpen(gravity);
    }

    /**
     * Looks up each child of layout_sub_drawer; the first one missing is named in a NullPointerException.
     */
    public static SubDrawerBinding bind(View rootView) {
        int id;
        // Checked in order user_name_text, greeting_text, login_button, member_button, and the
        // first one absent is named. The three optional buttons are never checked here.
        missingId: {
            id = R.id.user_name_text;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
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
            id = R.id.member_button;
            View memberButton = ViewBindings.findChildViewById(rootView, id);
            if (memberButton == null) {
                break missingId;
            }
            return new SubDrawerBinding((ConstraintLayout) rootView, userNameText, greetingText, loginButton, memberButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
