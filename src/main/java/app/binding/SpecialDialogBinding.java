/*
 * Serves two unrelated layouts through one type, and the overload decides which one you get.
 * inflate(inflater) and inflate(inflater, parent, attach) inflate dialog_special and go through
 * bind. inflate(inflater, parent) inflates item_product_option and goes through bindRow. Each path
 * uses its own constructor, which sets its own fields and leaves the rest null, so callers must
 * read only the fields of the layout they inflated. root is set in both forms.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * Binds two layouts: the special dialog (inflate(inflater), bind) and the product option row
 * (inflate(inflater, parent), bindRow). Each form leaves the other form's fields null.
 */
public final class SpecialDialogBinding {
    public final ConstraintLayout root;
    public final ImageView ivBg;
    public final ConstraintLayout imageContainer;
    public final TextView tv;
    public final ImageView ivDot;
    public final RecyclerView rv;
    public final RecyclerView rvTextType;
    public final ImageView ivClose;
    public final ImageView ivHome;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView countText;
    public final LinearLayout leftCountLayout;
    public final TextView leftCountText;

    /**
     * Dialog form: the five row fields are null here, so nameText, priceText and the other row
     * fields must not be dereferenced on a dialog binding.
     */
    public SpecialDialogBinding(ConstraintLayout root, ImageView ivBg, ConstraintLayout imageContainer, TextView tv, ImageView ivDot, RecyclerView rv, RecyclerView rvTextType, ImageView ivClose, ImageView ivHome) {
        this.root = root;
        this.ivBg = ivBg;
        this.imageContainer = imageContainer;
        this.tv = tv;
        this.ivDot = ivDot;
        this.rv = rv;
        this.rvTextType = rvTextType;
        this.ivClose = ivClose;
        this.ivHome = ivHome;
        this.nameText = null;
        this.priceText = null;
        this.countText = null;
        this.leftCountLayout = null;
        this.leftCountText = null;
    }

    /**
     * Row form: the eight dialog fields are null. For example, a binding from inflate(inflater,
     * parent) has nameText set and rv null.
     */
    public SpecialDialogBinding(ConstraintLayout root, TextView nameText, TextView priceText, TextView countText,
                                LinearLayout leftCountLayout, TextView leftCountText) {
        this.root = root;
        this.ivBg = null;
        this.imageContainer = null;
        this.tv = null;
        this.ivDot = null;
        this.rv = null;
        this.rvTextType = null;
        this.ivClose = null;
        this.ivHome = null;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.leftCountLayout = leftCountLayout;
        this.leftCountText = leftCountText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the dialog root gets no layout params from a container and is
     * attached nowhere.
     */
    public static SpecialDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the product option row item_product_option without attaching it; parent only
     * supplies layout params.
     */
    public static SpecialDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Has the same name as the dialog overloads but inflates a different layout. This
        // two-argument form never attaches, and its result is a row binding.
        return bindRow(inflater.inflate(R.layout.item_product_option, parent, false));
    }

    public static SpecialDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated view itself, not parent. The view
        // is added by hand afterwards, so bind always works on the dialog root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static SpecialDialogBinding bind(View rootView) {
        int id;
        // Lookups run in the order written, iv_bg first and iv_home last. If both tv and rv are
        // absent, the message names tv, the earlier one.
        missingId: {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }
            id = R.id.image_container;
            ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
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
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            id = R.id.rv_text_type;
            RecyclerView rvTextType = ViewBindings.findChildViewById(rootView, id);
            if (rvTextType == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }
            // The dialog root must be a ConstraintLayout; any other root type throws
            // ClassCastException at this cast.
            return new SpecialDialogBinding((ConstraintLayout) rootView, ivBg, imageContainer, tv, ivDot, rv, rvTextType, ivClose, ivHome);
        }
        // Reached only through a break, so id names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Binds an item_product_option row; the first missing view is named in a NullPointerException.
     * rootView must be a ConstraintLayout.
     */
    public static SpecialDialogBinding bindRow(View rootView) {
        int id;
        missingId: {
            // Row lookups run tv_name, tv_price, tv_count, container_left_count, tv_left_cnt; the
            // first one absent is the id reported below.
            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.container_left_count;
            LinearLayout leftCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftCountLayout == null) {
                break missingId;
            }
            id = R.id.tv_left_cnt;
            TextView leftCountText = ViewBindings.findChildViewById(rootView, id);
            if (leftCountText == null) {
                break missingId;
            }
            // All five row views were found, so no row field of this binding is null. The row root
            // must also be a ConstraintLayout for the cast.
            return new SpecialDialogBinding((ConstraintLayout) rootView, nameText, priceText, countText,
                    leftCountLayout, leftCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
