/*
 * Gives coupon rows and a header one holder class whose eleven slots take different views
 * depending on which constructor or factory fills them. inflate creates a coupon row from
 * item_coupon_down, and bindHeader attaches to an existing header. Both check required children in
 * a fixed order and throw with the first absent one's resource name. Four constructors decide
 * which view type lands in each slot, and the getters read those slots back, casting where the
 * field type is broader. A getter therefore works only when the instance came from a form that put
 * a matching type in its slot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.R;
import com.norronia.mall.opensource.ultraviewpager.UltraViewPager;

import androidx.viewbinding.ViewBindings;

// Field names follow item_coupon_down; the header binding and the other constructors reuse the same slots.
public final class CouponDownBinding {
    /**
     * Each field type is the widest the constructors need; for example, tv_flag is a View because
     * it holds a TextView, an ImageView or an UltraViewPager depending on the form.
     */
    public final ViewGroup container_view_product;
    public final View container_down;
    public final ConstraintLayout root;
    public final View tv_down;
    public final View tv_sub_title;
    public final View tv_title;
    public final View tv_flag;
    public final View tv_is_app;
    public final TextView tv_cnt;
    public final View tv_new_member;
    public final TextView tv_price;

    /**
     * Header form: maps the header views into item-named slots, for example back goes to
     * container_view_product and title goes to tv_price. The getters below depend on this exact
     * mapping.
     */
    public CouponDownBinding(ConstraintLayout root, ConstraintLayout back, FrameLayout badge, ConstraintLayout cart,
                             TextView count, ImageView home, ImageView iv_cart, ImageView iv_dot, ImageView noti,
                             ConstraintLayout search, TextView title) {
        this.root = root;
        this.container_view_product = back;
        this.tv_down = badge;
        this.container_down = cart;
        this.tv_cnt = count;
        this.tv_sub_title = home;
        this.tv_title = iv_cart;
        this.tv_flag = iv_dot;
        this.tv_is_app = noti;
        this.tv_new_member = search;
        this.tv_price = title;
    }

    /**
     * The deal product screen binds its header include under this name; same as bindHeader.
     */
    public static CouponDownBinding bind(View view) {
        // Delegates with no extra work, so its failure behaviour and slot mapping are identical to
        // bindHeader's.
        return bindHeader(view);
    }

    public static CouponDownBinding bindHeader(View view) {
        // id is updated before each lookup, so when a check fails it already names that view and
        // the shared throw below reports it. Moving an assignment after its lookup would report
        // the previous view instead.
        int id = R.id.back;
        ConstraintLayout back = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.badge;
            FrameLayout badge = (FrameLayout) ViewBindings.findChildViewById(view, R.id.badge);
            if (badge != null) {
                id = R.id.cart;
                ConstraintLayout cart = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cart);
                if (cart != null) {
                    id = R.id.count;
                    TextView count = (TextView) ViewBindings.findChildViewById(view, R.id.count);
                    if (count != null) {
                        id = R.id.home;
                        ImageView home = (ImageView) ViewBindings.findChildViewById(view, R.id.home);
                        if (home != null) {
                            // The header's resource id is ivCart; the local name iv_cart differs
                            // from the id it looks up.
                            id = R.id.ivCart;
                            ImageView iv_cart = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCart);
                            if (iv_cart != null) {
                                id = R.id.iv_dot;
                                ImageView iv_dot = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_dot);
                                if (iv_dot != null) {
                                    id = R.id.noti;
                                    ImageView noti = (ImageView) ViewBindings.findChildViewById(view, R.id.noti);
                                    if (noti != null) {
                                        id = R.id.search;
                                        ConstraintLayout search =
                                                (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.search);
                                        if (search != null) {
                                            id = R.id.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                            if (title != null) {
                                                // Overload resolution picks the header-form
                                                // constructor because back is a ConstraintLayout and
                                                // badge is a FrameLayout. view itself must be a
                                                // ConstraintLayout or this cast throws
                                                // ClassCastException.
                                                return new CouponDownBinding((ConstraintLayout) view, back, badge,
                                                        cart, count, home, iv_cart, iv_dot, noti, search, title);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of any nested if; no else branches are needed because id already
        // holds the failing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CouponDownBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the row is not added to parent; parent only supplies layout
        // parameters for the inflated root.
        View view = inflater.inflate(R.layout.item_coupon_down, parent, false);
        int id = R.id.container;
        // container and tv must exist for inflate to succeed, but they are tested only for
        // presence and are not passed to the constructor.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container) != null) {
            id = R.id.container_down;
            // The LinearLayout type matters below: it makes the constructor call resolve to the
            // item-form constructor.
            LinearLayout container_down = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container_down);
            if (container_down != null) {
                id = R.id.container_view_product;
                ConstraintLayout container_view_product =
                        (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container_view_product);
                if (container_view_product != null) {
                    id = R.id.tv;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv) != null) {
                        id = R.id.tv_cnt;
                        TextView tv_cnt = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cnt);
                        if (tv_cnt != null) {
                            id = R.id.tv_down;
                            TextView tv_down = (TextView) ViewBindings.findChildViewById(view, R.id.tv_down);
                            if (tv_down != null) {
                                id = R.id.tv_flag;
                                TextView tv_flag = (TextView) ViewBindings.findChildViewById(view, R.id.tv_flag);
                                if (tv_flag != null) {
                                    id = R.id.tv_is_app;
                                    TextView tv_is_app = (TextView) ViewBindings.findChildViewById(view, R.id.tv_is_app);
                                    if (tv_is_app != null) {
                                        id = R.id.tv_new_member;
                                        TextView tv_new_member =
                                                (TextView) ViewBindings.findChildViewById(view, R.id.tv_new_member);
                                        if (tv_new_member != null) {
                                            id = R.id.tv_price;
                                            TextView tv_price =
                                                    (TextView) ViewBindings.findChildViewById(view, R.id.tv_price);
                                            if (tv_price != null) {
                                                id = R.id.tv_sub_title;
                                                TextView tv_sub_title =
                                                        (TextView) ViewBindings.findChildViewById(view, R.id.tv_sub_title);
                                                if (tv_sub_title != null) {
                                                    id = R.id.tv_title;
                                                    TextView tv_title =
                                                            (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                    if (tv_title != null) {
                                                        // Argument order must match the item-form
                                                        // constructor exactly, because its eight consecutive
                                                        // TextView parameters would accept any permutation
                                                        // without a compile error.
                                                        return new CouponDownBinding((ConstraintLayout) view,
                                                                container_down, container_view_product, tv_cnt,
                                                                tv_down, tv_flag, tv_is_app, tv_new_member, tv_price,
                                                                tv_sub_title, tv_title);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Same reporting path as bindHeader. For example, a layout without tv_price passes nine
        // checks and reports tv_price.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Frame form: container_view_product holds a FrameLayout and root arrives third. tv_sub_title
     * and tv_title hold ImageViews, so getHome and getCartIcon work for bindings built this way.
     */
    public CouponDownBinding(FrameLayout container_view_product, View container_down, ConstraintLayout root,
                             LinearLayout tv_down, ImageView tv_sub_title, ImageView tv_title, ImageView tv_flag,
                             ImageView tv_is_app, TextView tv_cnt, TextView tv_new_member, TextView tv_price) {
        this.container_view_product = container_view_product;
        this.container_down = container_down;
        this.root = root;
        this.tv_down = tv_down;
        this.tv_sub_title = tv_sub_title;
        this.tv_title = tv_title;
        this.tv_flag = tv_flag;
        this.tv_is_app = tv_is_app;
        this.tv_cnt = tv_cnt;
        this.tv_new_member = tv_new_member;
        this.tv_price = tv_price;
    }

    /**
     * Item form, used by inflate. Every text slot holds a TextView, so getHome and getCartIcon
     * throw ClassCastException on bindings built this way.
     */
    public CouponDownBinding(ConstraintLayout root, LinearLayout container_down,
                             ConstraintLayout container_view_product, TextView tv_cnt,
                             TextView tv_down, TextView tv_flag,
                             TextView tv_is_app, TextView tv_new_member,
                             TextView tv_price, TextView tv_sub_title,
                             TextView tv_title) {
        this.root = root;
        this.container_down = container_down;
        this.container_view_product = container_view_product;
        this.tv_cnt = tv_cnt;
        this.tv_down = tv_down;
        this.tv_flag = tv_flag;
        this.tv_is_app = tv_is_app;
        this.tv_new_member = tv_new_member;
        this.tv_price = tv_price;
        this.tv_sub_title = tv_sub_title;
        this.tv_title = tv_title;
    }

    /**
     * Popup form: tv_flag takes an UltraViewPager, and this is the only form whose tv_flag getDot
     * can read. tv_new_member and tv_price take Buttons, and tv_is_app takes an ImageButton.
     */
    public CouponDownBinding(ConstraintLayout root, TextView tv_cnt, RelativeLayout tv_down, UltraViewPager tv_flag,
                             ImageButton tv_is_app, Button tv_new_member, ImageView tv_sub_title, Button tv_price,
                             ImageView tv_title, ConstraintLayout container_view_product,
                             ConstraintLayout container_down) {
        this.root = root;
        this.tv_cnt = tv_cnt;
        this.tv_down = tv_down;
        this.tv_flag = tv_flag;
        this.tv_is_app = tv_is_app;
        this.tv_new_member = tv_new_member;
        this.tv_sub_title = tv_sub_title;
        this.tv_price = tv_price;
        this.tv_title = tv_title;
        this.container_view_product = container_view_product;
        this.container_down = container_down;
    }

    // Header-form names of the slots (see the first constructor), as the popup dialog reads them.
    public ViewGroup getBack() {
        // Returns the header's back container in the header form, or the product container in the
        // item form.
        return container_view_product;
    }

    public View getBadge() {
        return tv_down;
    }

    public View getCart() {
        return container_down;
    }

    public TextView getCount() {
        return tv_cnt;
    }

    public ImageView getHome() {
        // Casts, so tv_sub_title must hold an ImageView: the header, frame and popup forms
        // qualify, while the item form throws ClassCastException.
        return (ImageView) tv_sub_title;
    }

    public ImageView getCartIcon() {
        // Same rule as getHome, for tv_title: it holds an ImageView in the header, frame and popup
        // forms and a TextView in the item form.
        return (ImageView) tv_title;
    }

    /**
     * The pager slot; throws ClassCastException unless the popup form filled it.
     */
    public UltraViewPager getDot() {
        return (UltraViewPager) tv_flag;
    }

    public View getNotification() {
        return tv_is_app;
    }

    public View getSearch() {
        return tv_new_member;
    }

    public TextView getTitle() {
        // Reads tv_price, where the header form stores its title view and the popup form a Button.
        // No cast is needed because the field is already a TextView.
        return tv_price;
    }
}
