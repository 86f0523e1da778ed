/*
 * Wraps the cart badge layout and its count text; bind builds it only after checking that the
 * count view exists.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The cart badge of the special screen.
 */
public final class SpecialCartBinding {
    public final ConstraintLayout root;

    public final TextView count;

    public SpecialCartBinding(ConstraintLayout root, TextView count) {
        this.root = root;
        this.count = count;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_special_cart; the first one missing is named in a NullPointerException.
     */
    public static SpecialCartBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup break out while id still holds the failing id.
        // Success returns from inside the block, so the code after it runs only on a miss.
        missingId: {
            id = R.id.cart_badge_count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }
            return new SpecialCartBinding((ConstraintLayout) rootView, count);
        }
        // getResourceName turns the int id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
