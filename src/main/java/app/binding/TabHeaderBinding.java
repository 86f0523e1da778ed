/*
 * Wraps the tab special screen's header: three header entries, the logo and the store logo image.
 * bind requires all five and names the first one absent in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The header of the tab special screen, looked up in the header include.
 */
public final class TabHeaderBinding {
    public final ConstraintLayout root;

    public final View header01;

    public final View header02;

    public final View header03;

    public final View headerLogo;

    public final ImageView headerLogoStore;

    public TabHeaderBinding(ConstraintLayout root, View header01, View header02, View header03, View headerLogo, ImageView headerLogoStore) {
        this.root = root;
        this.header01 = header01;
        this.header02 = header02;
        this.header03 = header03;
        this.headerLogo = headerLogo;
        this.headerLogoStore = headerLogoStore;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_header; the first one missing is named in a NullPointerException.
     */
    public static TabHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            // Checks run header01, header02, header03, header_logo, header_logo_store. Only
            // header_logo_store must be an ImageView; the others bind as any View.
            id = R.id.header01;
            View header01 = ViewBindings.findChildViewById(rootView, id);
            if (header01 == null) {
                break missingId;
            }
            id = R.id.header02;
            View header02 = ViewBindings.findChildViewById(rootView, id);
            if (header02 == null) {
                break missingId;
            }
            id = R.id.header03;
            View header03 = ViewBindings.findChildViewById(rootView, id);
            if (header03 == null) {
                break missingId;
            }
            id = R.id.header_logo;
            View headerLogo = ViewBindings.findChildViewById(rootView, id);
            if (headerLogo == null) {
                break missingId;
            }
            id = R.id.header_logo_store;
            ImageView headerLogoStore = ViewBindings.findChildViewById(rootView, id);
            if (headerLogoStore == null) {
                break missingId;
            }
            // Returned only when all five were found. The header root must be a ConstraintLayout
            // or this cast throws ClassCastException.
            return new TabHeaderBinding((ConstraintLayout) rootView, header01, header02, header03, headerLogo, headerLogoStore);
        }
        // id still holds the failed lookup, so the message names exactly the first child that
        // could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
