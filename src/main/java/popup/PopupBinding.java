/*
 * Gives typed access to the views of the item_popup layout. inflate creates the layout, attaches
 * it to the parent if asked, then calls bind. bind looks up six required children by id and fails
 * on the first one missing. A layout change that drops or renames one of these ids therefore
 * breaks at bind time, not later.
 */
package popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.R;

import androidx.viewbinding.ViewBindings;

public final class PopupBinding {
    public final ConstraintLayout root;
    public final LinearLayout itemLayout;
    public final ImageView productImageView;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView leftCountText;
    public final View soldOutView;

    public PopupBinding(ConstraintLayout root, LinearLayout itemLayout, ImageView productImageView, TextView nameText,
                        TextView priceText, TextView leftCountText, View soldOutView) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.productImageView = productImageView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.leftCountText = leftCountText;
        this.soldOutView = soldOutView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates item_popup without attaching it; parent only supplies layout params.
     */
    public static PopupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static PopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on, so the view is always inflated detached and added by
        // hand below; parent must be non-null when attaching.
        View root = inflater.inflate(R.layout.item_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout.
     */
    public static PopupBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The order of the ids must match the constructor's argument order, since views[i] is cast
        // by position.
        int[] ids = {R.id.item_layout, R.id.iv_product, R.id.tv_name, R.id.tv_price, R.id.tv_left_count,
                R.id.view_sold_out};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full package:type/entry name of the missing id for the
                // message.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts throw ClassCastException if the root or a child is a different view type than
        // its field declares.
        return new PopupBinding((ConstraintLayout) rootView, (LinearLayout) views[0], (ImageView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], views[5]);
    }
}
