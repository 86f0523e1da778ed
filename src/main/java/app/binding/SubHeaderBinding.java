package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The header of the sub screen with its shaking image.
 */
public final class SubHeaderBinding {
    public final ConstraintLayout root;

    public final View imageView;

    public SubHeaderBinding(ConstraintLayout root, View imageView) {
        this.root = root;
        this.imageView = imageView;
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
