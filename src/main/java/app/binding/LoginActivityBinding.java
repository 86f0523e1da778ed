package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.customview.CustomWebView;

public final class LoginActivityBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout floatingTop;
    public final LoginHeaderBinding header;
    public final ImageView ivLoading;
    public final CustomWebView wv;

    public LoginActivityBinding(ConstraintLayout root, ConstraintLayout floatingTop, LoginHeaderBinding header, ImageView ivLoading, CustomWebView wv) {
        this.root = root;
        this.floatingTop = floatingTop;
        this.header = header;
        this.ivLoading = ivLoading;
        this.wv = wv;
    }
}
