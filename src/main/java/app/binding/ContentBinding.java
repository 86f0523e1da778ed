/*
 * Groups a content screen's root, a body layout, a nested HeaderBinding, an image and a
 * CustomWebView. The constructor only stores the views the caller already found, with no lookup or
 * null check.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.customview.CustomWebView;

public final class ContentBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout body;

    public final HeaderBinding header;

    public final ImageView image;

    public final CustomWebView webView;

    public ContentBinding(ConstraintLayout root, ConstraintLayout body, HeaderBinding header, ImageView image, CustomWebView webView) {
        this.root = root;
        this.body = body;
        this.header = header;
        this.image = image;
        this.webView = webView;
    }

}
