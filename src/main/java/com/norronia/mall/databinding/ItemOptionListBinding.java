/*
 * Binds an option-list item: a root LinearLayout holding a header, a name text, an arrow image and
 * a detail RecyclerView. bind fills in four children by lookup, and the constructor also copies
 * three of them into second fields, so each of those views can be reached under two names.
 */
package com.norronia.mall.databinding;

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

public final class ItemOptionListBinding {
    public final LinearLayout root;
    /**
     * headerLayout has no second name, and only the text, image and list are aliased.
     */
    public final ConstraintLayout headerLayout;
    public final TextView textView01;
    public final ImageView layoutBtn01;
    public final RecyclerView layoutDetail01;
    /** The same views under the names the option handlers read (ClickHandler kind 1, OptionCallback kind 0). */
    public final TextView optionName;
    public final ImageView arrowButton;
    public final RecyclerView optionRecycler;

    public ItemOptionListBinding(LinearLayout root, ConstraintLayout headerLayout, TextView textView01, ImageView layoutBtn01, RecyclerView layoutDetail01) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.textView01 = textView01;
        this.layoutBtn01 = layoutBtn01;
        this.layoutDetail01 = layoutDetail01;
        // The alias fields are assigned from the same arguments and are not looked up again, so
        // optionName and textView01 always refer to one object.
        this.optionName = textView01;
        this.arrowButton = layoutBtn01;
        this.optionRecycler = layoutDetail01;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemOptionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself, which bind needs, while
        // the parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.item_option_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a LinearLayout.
     */
    public static ItemOptionListBinding bind(View rootView) {
        int id;
        // A missing child breaks out with id set to its id, so the throw below names it, and later
        // children are not looked up.
        missingId: {
            id = R.id.header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.text_view01;
            TextView textView01 = ViewBindings.findChildViewById(rootView, id);
            if (textView01 == null) {
                break missingId;
            }
            id = R.id.layout_btn01;
            ImageView layoutBtn01 = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtn01 == null) {
                break missingId;
            }
            id = R.id.layout_detail01;
            RecyclerView layoutDetail01 = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetail01 == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all four children are found, and another
            // root type throws ClassCastException here.
            return new ItemOptionListBinding((LinearLayout) rootView, headerLayout, textView01, layoutBtn01, layoutDetail01);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
