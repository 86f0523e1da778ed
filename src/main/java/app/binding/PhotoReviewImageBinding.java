package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * fragment_photo_review_image_view_page: one review image; PhotoReviewImageFragment looks up iv itself.
 */
public final class PhotoReviewImageBinding {
    public final FrameLayout root;

    public final ImageView iv;

    public PhotoReviewImageBinding(FrameLayout root, ImageView iv) {
        this.root = root;
        this.iv = iv;
    }
}
