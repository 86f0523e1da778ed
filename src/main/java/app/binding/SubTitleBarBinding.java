package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The title bar of the sub screen: the icon that shows the recent product's thumbnail.
 */
public final class SubTitleBarBinding {
    public final ConstraintLayout root;

    public final ImageView iconImage;

    public SubTitleBarBinding(ConstraintLayout root, ImageView iconImage) {
        this.root = root;
        this.iconImage = iconImage;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_sub_title_bar; the first one missing is named in a NullPointerException.
     */
    public static SubTitleBarBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            return new SubTitleBarBinding((ConstraintLayout) rootView, iconImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
