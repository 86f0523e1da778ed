/*
 * Binds the main screen's footer and requires event_image. The constructor looks up image_view and
 * placeholder, and either may be null. Visibility calls pass straight through to the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The main screen's footer. Its visibility is the root's.
 */
public final class MainFooterBinding {
    public final ConstraintLayout root;

    public final ImageView eventImage;

    /**
     * Null when the layout has no image_view; no exception is raised for it.
     */
    public final View imageView;

    /**
     * Likewise null when placeholder is absent.
     */
    public final View placeholder;

    public MainFooterBinding(ConstraintLayout root, ImageView eventImage) {
        this.root = root;
        this.eventImage = eventImage;
        this.imageView = ViewBindings.findChildViewById(root, R.id.image_view);
        this.placeholder = ViewBindings.findChildViewById(root, R.id.placeholder);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public int getVisibility() {
        return root.getVisibility();
    }

    /**
     * Hides or shows the root, so every child goes with it.
     */
    public void setVisibility(int visibility) {
        root.setVisibility(visibility);
    }

    /**
     * Looks up each child of layout_main_footer; the first one missing is named in a NullPointerException.
     */
    public static MainFooterBinding bind(View rootView) {
        int id;
        // A break keeps id on event_image so the message after the block names it.
        missingId: {
            id = R.id.event_image;
            ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
            if (eventImage == null) {
                break missingId;
            }
            return new MainFooterBinding((ConstraintLayout) rootView, eventImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
