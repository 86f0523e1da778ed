/*
 * Holds the views of a benefit row and, through a second constructor, the views of an option row,
 * so one class serves two list layouts. inflate creates the row, checks its three required
 * children in turn, and hands them to the first constructor, which also looks up two optional
 * texts. Fields that the chosen constructor does not set stay null, so callers must know which
 * layout an instance came from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

import com.norronia.mall.opensource.rollinglayout.RollingLayout;

public final class BannerBinding {
    public final ConstraintLayout root;

    public final ImageView image;

    public final RollingLayout rollingLayout;

    public final TextView title;

    public final TextView quantityText;

    public final TextView discountText;

    public BannerBinding(ConstraintLayout root, ImageView image, RollingLayout rollingLayout, TextView title) {
        this.root = root;
        this.image = image;
        this.rollingLayout = rollingLayout;
        this.title = title;
        // Both texts are optional: findChildViewById yields null when the layout has no
        // quantity_text or discount_text, and nothing here checks for that.
        this.quantityText = ViewBindings.findChildViewById(root, R.id.quantity_text);
        this.discountText = ViewBindings.findChildViewById(root, R.id.discount_text);
    }

    /**
     * Inflates a benefit row (item_benefit) into parent without attaching it, then looks up its
     * image, rolling layout and title; the first one missing is named in a NullPointerException.
     */
    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_benefit, parent, false);
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that failed.
        // For example, if rolling_layout is absent, image has already passed and the error names
        // rolling_layout.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.rolling_layout;
            RollingLayout rollingLayout = ViewBindings.findChildViewById(root, id);
            if (rollingLayout == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            // The cast assumes item_benefit's root is a ConstraintLayout; any other root throws
            // ClassCastException.
            return new BannerBinding((ConstraintLayout) root, image, rollingLayout, title);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /** An option row of OptionDetailAdapter (item_option_detail): the row and its option text. */
    public ConstraintLayout container;
    public TextView optionText;

    /**
     * The int argument is ignored. title aliases optionText, so code that reads title gets the
     * option text, while image, rollingLayout and both optional texts stay null.
     */
    public BannerBinding(ConstraintLayout root, ConstraintLayout container, TextView optionText, int unused) {
        this.root = root;
        this.image = null;
        this.rollingLayout = null;
        this.title = optionText;
        this.quantityText = null;
        this.discountText = null;
        this.container = container;
        this.optionText = optionText;
    }
}
