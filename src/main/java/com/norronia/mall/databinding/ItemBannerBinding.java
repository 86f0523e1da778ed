/*
 * Maps a banner item's root FrameLayout to five children: two images, an inner ConstraintLayout
 * and two texts. bind builds the binding from a view the caller has already inflated, looking up
 * each child by id and throwing on the first one absent.
 */
package com.norronia.mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

public final class ItemBannerBinding {
    public final FrameLayout root;
    public final ImageView fullImg;
    public final ConstraintLayout itemView;
    public final ImageView image;
    public final TextView title;
    public final TextView subTitle;

    public ItemBannerBinding(FrameLayout root, ImageView fullImg, ConstraintLayout itemView, ImageView image, TextView title, TextView subTitle) {
        this.root = root;
        this.fullImg = fullImg;
        this.itemView = itemView;
        this.image = image;
        this.title = title;
        this.subTitle = subTitle;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a FrameLayout.
     */
    public static ItemBannerBinding bind(View rootView) {
        int id;
        // break leaves this block with id set to the lookup that returned null, and control goes
        // straight to the throw.
        missingId: {
            // Lookups run in field order, so a layout missing several children reports full_img if
            // it is among them.
            id = R.id.full_img;
            ImageView fullImg = ViewBindings.findChildViewById(rootView, id);
            if (fullImg == null) {
                break missingId;
            }
            id = R.id.item_view;
            // itemView is typed ConstraintLayout, so a view of another class under item_view fails
            // with ClassCastException rather than with the missing-view error.
            ConstraintLayout itemView = ViewBindings.findChildViewById(rootView, id);
            if (itemView == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }
            // The root itself is cast, not searched, so a root that is not a FrameLayout throws
            // ClassCastException here.
            return new ItemBannerBinding((FrameLayout) rootView, fullImg, itemView, image, title, subTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
