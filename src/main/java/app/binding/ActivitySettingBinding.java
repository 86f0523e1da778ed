/*
 * Binds the settings screen. bind requires the three toggle images and throws, naming the first
 * one missing. The constructor looks up the five button views itself and keeps null for any that
 * are absent. inflate creates activity_setting, attaches it only when asked, and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

public final class ActivitySettingBinding {
    public final ConstraintLayout root;
    public final ImageView ivBio;
    public final ImageView ivPush;
    public final ImageView ivNightPush;
    /** The screen's other buttons: back, the system's app settings, cache clearing, the store page, log-out. */
    public final View ivBack;
    public final View tvAppSetting;
    public final View tvCache;
    public final View tvStore;
    public final View tvLogout;

    /**
     * The constructor is public, so callers that build it directly still get the five buttons
     * looked up from root; root must already hold them.
     */
    public ActivitySettingBinding(ConstraintLayout root, ImageView ivBio, ImageView ivPush, ImageView ivNightPush) {
        this.root = root;
        this.ivBio = ivBio;
        this.ivPush = ivPush;
        this.ivNightPush = ivNightPush;
        // No null check: a layout without iv_back leaves this field null instead of failing.
        this.ivBack = ViewBindings.findChildViewById(root, R.id.iv_back);
        this.tvAppSetting = ViewBindings.findChildViewById(root, R.id.tv_app_setting);
        this.tvCache = ViewBindings.findChildViewById(root, R.id.tv_cache);
        this.tvStore = ViewBindings.findChildViewById(root, R.id.tv_store);
        this.tvLogout = ViewBindings.findChildViewById(root, R.id.tv_logout);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent still supplies layout params, then adds the view by
        // hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static ActivitySettingBinding bind(View rootView) {
        int id;
        // A break leaves id on the view that was missing, and the code after the block reports it.
        missingId: {
            id = R.id.iv_bio;
            ImageView ivBio = ViewBindings.findChildViewById(rootView, id);
            if (ivBio == null) {
                break missingId;
            }
            id = R.id.iv_push;
            ImageView ivPush = ViewBindings.findChildViewById(rootView, id);
            if (ivPush == null) {
                break missingId;
            }
            id = R.id.iv_night_push;
            ImageView ivNightPush = ViewBindings.findChildViewById(rootView, id);
            if (ivNightPush == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new ActivitySettingBinding((ConstraintLayout) rootView, ivBio, ivPush, ivNightPush);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
