/*
 * Binds a count badge layout, checking that count_text exists below the root before wrapping it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * A cart badge with its count text.
 */
public final class CountBadgeBinding {
    public final ConstraintLayout root;

    public final TextView countText;

    /**
     * Stores the views as given, with no checks.
     */
    public CountBadgeBinding(ConstraintLayout root, TextView countText) {
        this.root = root;
        this.countText = countText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_count_badge; the first one missing is named in a NullPointerException.
     */
    public static CountBadgeBinding bind(View rootView) {
        int id;
        // Breaking out with id still set to count_text is the only path to the exception after the
        // block.
        missingId: {
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            // The root is cast unchecked; a root that is not a ConstraintLayout fails here.
            return new CountBadgeBinding((ConstraintLayout) rootView, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
