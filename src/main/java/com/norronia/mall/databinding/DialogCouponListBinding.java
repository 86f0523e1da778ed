/*
 * Holds the coupon dialog's root and nine child views: a close image, a confirm text, and two
 * groups of title texts that each have a download list and a use list. inflate creates the layout
 * and passes its root to bind, which looks up every child or throws. The getters return the same
 * views as the public fields under a second set of names, so code using either set touches the
 * same objects.
 */
package com.norronia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

public final class DialogCouponListBinding {
    public final ConstraintLayout root;
    public final ImageView ivClose;
    public final TextView productLabel;
    public final RecyclerView rvProductDown;
    public final RecyclerView rvProductUse;
    public final TextView cartLabel;
    public final TextView cartSubLabel;
    public final RecyclerView rvCartDown;
    public final RecyclerView rvCartUse;
    public final TextView btnComfirm;

    public DialogCouponListBinding(ConstraintLayout root, ImageView ivClose, TextView productLabel, RecyclerView rvProductDown, RecyclerView rvProductUse, TextView cartLabel, TextView cartSubLabel, RecyclerView rvCartDown, RecyclerView rvCartUse, TextView btnComfirm) {
        this.root = root;
        this.ivClose = ivClose;
        this.productLabel = productLabel;
        this.rvProductDown = rvProductDown;
        this.rvProductUse = rvProductUse;
        this.cartLabel = cartLabel;
        this.cartSubLabel = cartSubLabel;
        this.rvCartDown = rvCartDown;
        this.rvCartUse = rvCartUse;
        this.btnComfirm = btnComfirm;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root gets no LayoutParams from the XML, since those need a container to
     * be generated, and the caller must attach the view itself.
     */
    public static DialogCouponListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCouponListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false but a non-null parent still builds the root's
        // LayoutParams from that parent. Adding the root by hand afterwards lets bind receive the
        // root itself, rather than the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.dialog_coupon_list, parent, false);
        // If attachToParent is true and parent is null, this fails with NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static DialogCouponListBinding bind(View rootView) {
        int id;
        // In this labeled block, a missing child breaks out with id set to the failed lookup,
        // which skips the return.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.product_label;
            TextView productLabel = ViewBindings.findChildViewById(rootView, id);
            if (productLabel == null) {
                break missingId;
            }
            id = R.id.rv_product_down;
            RecyclerView rvProductDown = ViewBindings.findChildViewById(rootView, id);
            if (rvProductDown == null) {
                break missingId;
            }
            id = R.id.rv_product_use;
            RecyclerView rvProductUse = ViewBindings.findChildViewById(rootView, id);
            if (rvProductUse == null) {
                break missingId;
            }
            id = R.id.cart_label;
            TextView cartLabel = ViewBindings.findChildViewById(rootView, id);
            if (cartLabel == null) {
                break missingId;
            }
            id = R.id.cart_sub_label;
            TextView cartSubLabel = ViewBindings.findChildViewById(rootView, id);
            if (cartSubLabel == null) {
                break missingId;
            }
            id = R.id.rv_cart_down;
            RecyclerView rvCartDown = ViewBindings.findChildViewById(rootView, id);
            if (rvCartDown == null) {
                break missingId;
            }
            id = R.id.rv_cart_use;
            RecyclerView rvCartUse = ViewBindings.findChildViewById(rootView, id);
            if (rvCartUse == null) {
                break missingId;
            }
            id = R.id.btn_comfirm;
            TextView btnComfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnComfirm == null) {
                break missingId;
            }
            // A tree whose children are all present but whose root is not a ConstraintLayout fails
            // here with ClassCastException.
            return new DialogCouponListBinding((ConstraintLayout) rootView, ivClose, productLabel, rvProductDown, rvProductUse, cartLabel, cartSubLabel, rvCartDown, rvCartUse, btnComfirm);
        }
        // For example, if rv_cart_down is absent, every earlier lookup has succeeded, and the
        // message names rv_cart_down's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Names CouponListBinder reads when it rebinds the lists. The cart ("01") coupons go to the
    // rvProduct lists, as CouponListDialog fills them, and the product ("06") coupons to rvCart.
    public TextView getDownloadAllButton() {
        // Each getter returns a field directly and does no lookup, so it hands back the exact view
        // object that the matching public field holds.
        return btnComfirm;
    }

    public TextView getCartCouponTitle() {
        return productLabel;
    }

    public RecyclerView getCartDownCouponList() {
        return rvProductDown;
    }

    public RecyclerView getCartUseCouponList() {
        return rvProductUse;
    }

    public TextView getProductCouponTitle() {
        return cartLabel;
    }

    public TextView getProductCouponDescription() {
        return cartSubLabel;
    }

    public RecyclerView getProductDownCouponList() {
        return rvCartDown;
    }

    public RecyclerView getProductUseCouponList() {
        return rvCartUse;
    }
}
