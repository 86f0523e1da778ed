/*
 * Binds a bottom-special item's root ConstraintLayout to its one image and one text, either
 * inflating the layout first or taking an existing root.
 */
package com.norronia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.R;

import androidx.viewbinding.ViewBindings;

public final class ItemBottomSpecialBinding {
    public final ConstraintLayout root;
    public final ImageView iv;
    public final TextView tv;

    public ItemBottomSpecialBinding(ConstraintLayout root, ImageView iv, TextView tv) {
        this.root = root;
        this.iv = iv;
        this.tv = tv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemBottomSpecialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bottom_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout.
     */
    public static ItemBottomSpecialBinding bind(View rootView) {
        // A null root fails at once with a NullPointerException whose message is rootView, not
        // with the missing-view message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // id is overwritten only when the image is found, so a failure reports iv if the image is
        // absent and tv otherwise.
        int id = R.id.iv;
        ImageView iv = ViewBindings.findChildViewById(rootView, id);
        if (iv != null) {
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv != null) {
                // This is reached only when both children exist, and the root cast is the last
                // check.
                return new ItemBottomSpecialBinding((ConstraintLayout) rootView, iv, tv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
