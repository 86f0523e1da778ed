package com.norronia.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * Views of one tutorial page (res/layout/item_tutorial.xml). bind names the first missing view in
 * a NullPointerException.
 */
public final class ItemTutorialBinding {
    public final ConstraintLayout root;
    public final ImageView iv;
    public final TextView tvMain;
    public final TextView tvSub;

    private ItemTutorialBinding(ConstraintLayout root, ImageView iv, TextView tvMain, TextView tvSub) {
        this.root = root;
        this.iv = iv;
        this.tvMain = tvMain;
        this.tvSub = tvSub;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemTutorialBinding bind(View rootView) {
        int id = R.id.iv;
        ImageView iv = ViewBindings.findChildViewById(rootView, id);
        if (iv != null) {
            id = R.id.tv_main;
            TextView tvMain = ViewBindings.findChildViewById(rootView, id);
            if (tvMain != null) {
                id = R.id.tv_sub;
                TextView tvSub = ViewBindings.findChildViewById(rootView, id);
                if (tvSub != null) {
                    return new ItemTutorialBinding((ConstraintLayout) rootView, iv, tvMain, tvSub);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
