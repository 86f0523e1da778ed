/*
 * Binds one brand-store item. inflate creates the layout, and bind fills in the logo image and the
 * name and info texts, throwing on the first child it cannot find.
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

public final class ItemBrandStoreBinding {
    public final ConstraintLayout root;
    public final ImageView ivBrandLogo;
    public final TextView tvBrandName;
    public final TextView tvBrandInfo;

    public ItemBrandStoreBinding(ConstraintLayout root, ImageView ivBrandLogo, TextView tvBrandName, TextView tvBrandInfo) {
        this.root = root;
        this.ivBrandLogo = ivBrandLogo;
        this.tvBrandName = tvBrandName;
        this.tvBrandInfo = tvBrandInfo;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemBrandStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so bind gets this item's root. With
        // attachToParent true, the root is added to parent afterwards, and a null parent then
        // throws.
        View root = inflater.inflate(R.layout.item_brand_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static ItemBrandStoreBinding bind(View rootView) {
        int id;
        // Each null lookup breaks out of the labeled block with id still naming that child.
        missingId: {
            id = R.id.iv_brand_logo;
            ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivBrandLogo == null) {
                break missingId;
            }
            id = R.id.tv_brand_name;
            TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) {
                break missingId;
            }
            id = R.id.tv_brand_info;
            TextView tvBrandInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandInfo == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails here with ClassCastException, once all
            // three children have been found.
            return new ItemBrandStoreBinding((ConstraintLayout) rootView, ivBrandLogo, tvBrandName, tvBrandInfo);
        }
        // For example, with tv_brand_name absent, the logo lookup has succeeded and the message
        // names tv_brand_name, while tv_brand_info is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
