/*
 * Binds the banner dialog's already inflated root to typed references to its four children. bind
 * looks each child up by id and either returns a binding whose public final fields never change,
 * or throws on the first absent child.
 */
package com.norronia.mall.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

public final class DialogBannerBinding {
    public final LinearLayout root;
    public final LinearLayout bannerView;
    public final TextView bannerTitle;
    public final ImageButton bannerCloseBtn;
    public final ListView bannerListview;

    public DialogBannerBinding(LinearLayout root, LinearLayout bannerView, TextView bannerTitle, ImageButton bannerCloseBtn, ListView bannerListview) {
        this.root = root;
        this.bannerView = bannerView;
        this.bannerTitle = bannerTitle;
        this.bannerCloseBtn = bannerCloseBtn;
        this.bannerListview = bannerListview;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a LinearLayout.
     */
    public static DialogBannerBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, leaving id set
        // to the lookup that failed, which the throw below names.
        missingId: {
            id = R.id.banner_view;
            LinearLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.banner_title;
            TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerTitle == null) {
                break missingId;
            }
            id = R.id.banner_close_btn;
            ImageButton bannerCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (bannerCloseBtn == null) {
                break missingId;
            }
            id = R.id.banner_listview;
            ListView bannerListview = ViewBindings.findChildViewById(rootView, id);
            if (bannerListview == null) {
                break missingId;
            }
            // A root of another type fails here with ClassCastException, after all four children
            // were found.
            return new DialogBannerBinding((LinearLayout) rootView, bannerView, bannerTitle, bannerCloseBtn, bannerListview);
        }
        // getResourceName turns the numeric id into its package:type/name string, and it throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
