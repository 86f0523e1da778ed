/*
 * Wraps the tab special screen's bottom menu: six footer entries, the footer image, the login view
 * and the cart count. bind requires all nine and names the first one absent in a
 * NullPointerException. Three fields are aliases set in the constructor: eventImage and imageView
 * are both footerImage, and placeholder is footerLogin. Listeners using any of these names work on
 * the same two views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The footer of the tab special screen, looked up in the bottom menu include.
 */
public final class TabFooterBinding {
    public final ConstraintLayout root;

    public final View footer01;

    public final View footer02;

    public final View footer03;

    public final View footer04;

    public final View footer05;

    public final View footer06;

    public final ImageView footerImage;

    public final View footerLogin;

    public final TextView cartCount;

    /** The recent product image, as the footer image listeners name it (the same view as footerImage). */
    public final ImageView eventImage;

    /**
     * A third name for footerImage, the same object as eventImage.
     */
    public final ImageView imageView;

    /** Shown instead of the image (the same view as footerLogin). */
    public final View placeholder;

    /**
     * The last four assignments copy references only. Because every field is final, the aliases
     * stay equal to footerImage and footerLogin for the binding's whole life.
     */
    public TabFooterBinding(ConstraintLayout root, View footer01, View footer02, View footer03, View footer04, View footer05, View footer06, ImageView footerImage, View footerLogin, TextView cartCount) {
        this.root = root;
        this.footer01 = footer01;
        this.footer02 = footer02;
        this.footer03 = footer03;
        this.footer04 = footer04;
        this.footer05 = footer05;
        this.footer06 = footer06;
        this.footerImage = footerImage;
        this.footerLogin = footerLogin;
        this.cartCount = cartCount;
        this.eventImage = footerImage;
        this.imageView = footerImage;
        this.placeholder = footerLogin;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each child of layout_bottom_menu; the first one missing is named in a NullPointerException.
     */
    public static TabFooterBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run footer01 through footer06, then footer_image, footer_login and
            // cart_count. For a layout lacking both footer_login and cart_count, the message names
            // footer_login because it is checked first.
            id = R.id.footer01;
            View footer01 = ViewBindings.findChildViewById(rootView, id);
            if (footer01 == null) {
                break missingId;
            }
            id = R.id.footer02;
            View footer02 = ViewBindings.findChildViewById(rootView, id);
            if (footer02 == null) {
                break missingId;
            }
            id = R.id.footer03;
            View footer03 = ViewBindings.findChildViewById(rootView, id);
            if (footer03 == null) {
                break missingId;
            }
            id = R.id.footer04;
            View footer04 = ViewBindings.findChildViewById(rootView, id);
            if (footer04 == null) {
                break missingId;
            }
            id = R.id.footer05;
            View footer05 = ViewBindings.findChildViewById(rootView, id);
            if (footer05 == null) {
                break missingId;
            }
            id = R.id.footer06;
            View footer06 = ViewBindings.findChildViewById(rootView, id);
            if (footer06 == null) {
                break missingId;
            }
            id = R.id.footer_image;
            ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
            if (footerImage == null) {
                break missingId;
            }
            id = R.id.footer_login;
            View footerLogin = ViewBindings.findChildViewById(rootView, id);
            if (footerLogin == null) {
                break missingId;
            }
            id = R.id.cart_count;
            TextView cartCount = ViewBindings.findChildViewById(rootView, id);
            if (cartCount == null) {
                break missingId;
            }
            // Reached only when all nine views were found. The root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new TabFooterBinding((ConstraintLayout) rootView, footer01, footer02, footer03, footer04, footer05, footer06, footerImage, footerLogin, cartCount);
        }
        // Reached only through a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
