/*
 * Groups the banner dialog's root and child views into final fields set by the constructor. There
 * is no inflate or bind step, so callers find the views themselves and pass them in.
 */
package pages;

import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class BannerDialogBinding {
    public final ConstraintLayout root;
    public final ImageButton btnCancel;
    public final Button btnConfirm;
    public final DotsIndicator dot;
    public final ViewPager2 viewPager;

    public BannerDialogBinding(ConstraintLayout root, ImageButton btnCancel, Button btnConfirm, DotsIndicator dot, ViewPager2 viewPager) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.dot = dot;
        this.viewPager = viewPager;
    }
}
