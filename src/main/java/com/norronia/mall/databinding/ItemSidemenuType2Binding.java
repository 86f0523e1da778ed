/*
 * Holds one inflated item_sidemenu_type2 row: its root ConstraintLayout, an image view and a text
 * view, each in a final field. inflate creates the tree without attaching it, adds it to parent
 * only when attachToParent is true, and then calls bind, which looks up both children under the
 * root and builds the holder.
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

public final class ItemSidemenuType2Binding {
    public final ConstraintLayout root;
    public final ImageView itemImage;
    public final TextView itemText;

    public ItemSidemenuType2Binding(ConstraintLayout root, ImageView itemImage, TextView itemText) {
        this.root = root;
        this.itemImage = itemImage;
        this.itemText = itemText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemSidemenuType2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row's root rather than parent, which is
        // what bind expects. parent is still used for layout params.
        View root = inflater.inflate(R.layout.item_sidemenu_type2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static ItemSidemenuType2Binding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }
            id = R.id.item_text;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }
            // The cast is the only check on the root's type. Any other root type fails here with a
            // ClassCastException instead of the missing-view message.
            return new ItemSidemenuType2Binding((ConstraintLayout) rootView, itemImage, itemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
