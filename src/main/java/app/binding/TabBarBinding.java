package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The tab bar of the tab special screen with its shaking icon.
 */
public final class TabBarBinding {
    public final ConstraintLayout root;

    public final View tabIcon;

    public TabBarBinding(ConstraintLayout root, View tabIcon) {
        this.root = root;
        this.tabIcon = tabIcon;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_tab_bar; the first one missing is named in a NullPointerException.
     */
    public static TabBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tab_icon;
            View tabIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabIcon == null) {
                break missingId;
            }
            return new TabBarBinding((ConstraintLayout) rootView, tabIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
