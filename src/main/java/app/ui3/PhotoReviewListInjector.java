/*
 * Declares a single method that receives a PhotoReviewListActivity. Implementers decide what is
 * done with it.
 */
package app.ui3;

import com.norronia.mall.view.PhotoReviewListActivity;

public interface PhotoReviewListInjector {
	void injectPhotoReviewListActivity(PhotoReviewListActivity photoReviewListActivity);
}
