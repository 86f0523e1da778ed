/*
 * Binds the freebies dialog's root ConstraintLayout to its six children: a background view, an
 * inner container, an image slider and three texts. bind checks them in field order and throws,
 * naming the first one absent. The two getters return two of the texts under other names.
 */
package com.norronia.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.norronia.mall.R;

public final class DialogFreebiesBinding {
    public final ConstraintLayout root;
    /**
     * Because this is typed only as View, any kind of view carrying the bg id satisfies the
     * lookup.
     */
    public final View bg;
    public final ConstraintLayout container;
    public final ImageSlider imageSlider;
    public final TextView tvGiftName;
    public final TextView tvDate;
    public final TextView tvDone;

    public DialogFreebiesBinding(ConstraintLayout root, View bg, ConstraintLayout container, ImageSlider imageSlider, TextView tvGiftName, TextView tvDate, TextView tvDone) {
        this.root = root;
        this.bg = bg;
        this.container = container;
        this.imageSlider = imageSlider;
        this.tvGiftName = tvGiftName;
        this.tvDate = tvDate;
        this.tvDone = tvDone;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static DialogFreebiesBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block, so id names the child that stopped binding.
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.image_slider;
            // A view with this id that is not an ImageSlider fails with ClassCastException at this
            // assignment, rather than with the missing-view exception.
            ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
            if (imageSlider == null) {
                break missingId;
            }
            id = R.id.tv_gift_name;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.tv_done;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }
            // The binding is built only once all six lookups have returned non-null.
            return new DialogFreebiesBinding((ConstraintLayout) rootView, bg, container, imageSlider, tvGiftName, tvDate, tvDone);
        }
        // getResourceName gives the id's full resource name for the message, and it throws
        // Resources.NotFoundException for an id without one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The gift name and date texts under the names the slider's page listener uses.
    public TextView getBadge() {
        return tvGiftName;
    }

    public TextView getDateRange() {
        return tvDate;
    }
}
