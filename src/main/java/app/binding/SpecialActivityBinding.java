package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.norronia.mall.customview.CustomWebView;

public final class SpecialActivityBinding {
    public final ConstraintLayout root;
    public final LogEventBuilder di;
    public final DrawerLayout dl;
    public final ConstraintLayout floatingTop;
    public final BottomMenuBinding footer;
    public final LogEventBuilder header;
    public final ImageView ivLoading;
    public final LottieAnimationView lottieAnimationView;
    public final CustomWebView wv;

    public SpecialActivityBinding(ConstraintLayout root, LogEventBuilder di, DrawerLayout dl, ConstraintLayout floatingTop, BottomMenuBinding footer, LogEventBuilder header, ImageView ivLoading, LottieAnimationView lottieAnimationView, CustomWebView wv) {
        this.root = root;
        this.di = di;
        this.dl = dl;
        this.floatingTop = floatingTop;
        this.footer = footer;
        this.header = header;
        this.ivLoading = ivLoading;
        this.lottieAnimationView = lottieAnimationView;
        this.wv = wv;
    }
}
