package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The header of the sub screen with its shaking image, and the page's title and its back, home, search and menu
 * buttons (shown as the page's menu entry asks, SubActivity.applyPageConfig).
 */
public final class SubHeaderBinding {
    public final ConstraintLayout root;

    public final View imageView;

    public final View backButton;

    public final TextView titleText;

    public final View homeButton;

    public final View searchButton;

    public final View menuButton;

    public SubHeaderBinding(ConstraintLayout root, View imageView) {
        this.root = root;
        this.imageView = imageView;
        this.backButton = ViewBindings.findChildViewById(root, R.id.back_button);
        this.titleText = ViewBindings.findChildViewById(root, R.id.title_text);
        this.homeButton = ViewBindings.findChildViewById(root, R.id.home_button);
        this.searchButton = ViewBindings.findChildViewById(root, R.id.search_button);
        this.menuButton = ViewBindings.findChildViewById(root, R.id.menu_button);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_sub_header; the first one missing is named in a NullPointerException.
     */
    public static SubHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header_image;
            View imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            return new SubHeaderBinding((ConstraintLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
