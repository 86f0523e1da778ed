/*
 * Prepares the image folder path, context and image map that a Lottie drawable needs, based on
 * whether the drawable's callback is a View.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetStore {
    public static final Object lock = new Object();

    public final String imageFolder;
    public final Context context;
    public final Map images;

    public ImageAssetStore(Drawable.Callback callback, String folder, Map imageMap) {
        // Adds a trailing slash so that file names can be appended: "images" becomes "images/". A
        // null or empty folder, or one already ending in '/', is kept as is.
        if (!TextUtils.isEmpty(folder) && folder.charAt(folder.length() - 1) != '/') {
            this.imageFolder = folder + '/';
        } else {
            this.imageFolder = folder;
        }

        // Without a View there is no Context to load images with, so a warning is logged, the
        // passed map is replaced by an empty one, and context stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap();
            this.context = null;
        } else {
            this.context = ((View)callback).getContext();
            this.images = imageMap;
        }
    }
}
