/*
 * Declares the injection entry point that ActivityInjectListener calls for a
 * PhotoReviewDetailActivity.
 */
package app.ui3;

import com.norronia.mall.view.PhotoReviewDetailActivity;

public interface PhotoReviewDetailActivityInjector {
    void injectPhotoReviewDetailActivity(PhotoReviewDetailActivity photoReviewDetailActivity);
}
