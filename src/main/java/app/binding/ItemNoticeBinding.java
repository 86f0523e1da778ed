/*
 * Binds one notice row. inflate creates item_notice, optionally attaches it to parent, and binds
 * it. bind checks that the tv text view exists below the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

public final class ItemNoticeBinding {
    public final ConstraintLayout root;
    public final TextView tv;

    public ItemNoticeBinding(ConstraintLayout root, TextView tv) {
        this.root = root;
        this.tv = tv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent even though nothing is attached; adding the view by hand
        // keeps bind working on the row root rather than on parent.
        View root = inflater.inflate(R.layout.item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static ItemNoticeBinding bind(View rootView) {
        int id;
        // A break keeps id on the missing view for the message built after the block.
        missingId: {
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }
            return new ItemNoticeBinding((ConstraintLayout) rootView, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
