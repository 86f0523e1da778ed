package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The cart badge of the main screen's header.
 */
public final class CartBadgeBinding {
    public final ConstraintLayout root;

    public final TextView cartCount;

    public CartBadgeBinding(ConstraintLayout root, TextView cartCount) {
        this.root = root;
        this.cartCount = cartCount;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_cart_badge; the first one missing is named in a NullPointerException.
     */
    public static CartBadgeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cart_count;
            TextView cartCount = ViewBindings.findChildViewById(rootView, id);
            if (cartCount == null) {
                break missingId;
            }
            return new CartBadgeBinding((ConstraintLayout) rootView, cartCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
