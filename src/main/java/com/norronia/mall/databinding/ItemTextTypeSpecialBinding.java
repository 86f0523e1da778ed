/*
 * Holds an inflated item_text_type_special row: the root ConstraintLayout, an inner
 * ConstraintLayout (containerTv), a text view and a dot image. inflate builds the tree detached,
 * optionally adds it to parent, and hands the root to bind. bind finds the three children in the
 * order containerTv, tv, ivDot and stops at the first one missing.
 */
package com.norronia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

public final class ItemTextTypeSpecialBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout containerTv;
    public final TextView tv;
    public final ImageView ivDot;

    public ItemTextTypeSpecialBinding(ConstraintLayout root, ConstraintLayout containerTv, TextView tv, ImageView ivDot) {
        this.root = root;
        this.containerTv = containerTv;
        this.tv = tv;
        this.ivDot = ivDot;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemTextTypeSpecialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the row root that bind casts.
        // Attaching is done separately, and only on request.
        View root = inflater.inflate(R.layout.item_text_type_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static ItemTextTypeSpecialBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container_tv;
            // tv and ivDot are searched from rootView, not from containerTv, so they may sit
            // anywhere under the root. A view with this id that is not a ConstraintLayout fails
            // with a ClassCastException at this assignment.
            ConstraintLayout containerTv = ViewBindings.findChildViewById(rootView, id);
            if (containerTv == null) {
                break missingId;
            }
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }
            id = R.id.iv_dot;
            ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }
            return new ItemTextTypeSpecialBinding((ConstraintLayout) rootView, containerTv, tv, ivDot);
        }
        // The id is resolved to its full resource name, for example one ending in "id/iv_dot" when
        // only the dot is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
