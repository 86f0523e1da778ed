package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.opensource.rollinglayout.RollingLayout;

/**
 * Views of a banner layout; all four fields are final and assigned only in the constructor.
 */
public final class BannerBinding {
    public final ConstraintLayout root;

    public final ImageView image;

    public final RollingLayout rollingLayout;

    public final TextView title;

    public BannerBinding(ConstraintLayout root, ImageView image, RollingLayout rollingLayout, TextView title) {
        this.root = root;
        this.image = image;
        this.rollingLayout = rollingLayout;
        this.title = title;
    }

}
