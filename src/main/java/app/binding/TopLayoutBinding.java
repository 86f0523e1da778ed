package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The top area of the special screen with its shaking icon.
 */
public final class TopLayoutBinding {
    public final ConstraintLayout root;

    public final View iconView;

    public TopLayoutBinding(ConstraintLayout root, View iconView) {
        this.root = root;
        this.iconView = iconView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_top_icon; the first one missing is named in a NullPointerException.
     */
    public static TopLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon_view;
            View iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            return new TopLayoutBinding((ConstraintLayout) rootView, iconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
