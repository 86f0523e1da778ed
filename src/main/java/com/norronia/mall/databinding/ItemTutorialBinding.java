/*
 * Collects the views of an already inflated tutorial item: the root ConstraintLayout, an image and
 * two text views. With no inflate here, the caller inflates the layout and passes its root to
 * bind, which checks iv, tv_main and tv_sub in that order.
 */
package com.norronia.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

public final class ItemTutorialBinding {
    public final ConstraintLayout root;
    public final ImageView iv;
    public final TextView tvMain;
    public final TextView tvSub;

    public ItemTutorialBinding(ConstraintLayout root, ImageView iv, TextView tvMain, TextView tvSub) {
        this.root = root;
        this.iv = iv;
        this.tvMain = tvMain;
        this.tvSub = tvSub;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static ItemTutorialBinding bind(View rootView) {
        // id is updated before each lookup, so a break leaves it on the first missing child. For
        // example, with iv present but no tv_main, it holds R.id.tv_main.
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }
            id = R.id.tv_main;
            TextView tvMain = ViewBindings.findChildViewById(rootView, id);
            if (tvMain == null) {
                break missingId;
            }
            id = R.id.tv_sub;
            TextView tvSub = ViewBindings.findChildViewById(rootView, id);
            if (tvSub == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed. A non-ConstraintLayout root throws a
            // ClassCastException here.
            return new ItemTutorialBinding((ConstraintLayout) rootView, iv, tvMain, tvSub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
