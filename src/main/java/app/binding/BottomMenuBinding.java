/*
 * Holds the views of a bottom menu layout whose root is a ConstraintLayout, so callers can reach
 * its buttons without repeated lookups. bind checks a fixed list of required children one at a
 * time, stops at the first one missing and throws with that view's resource name. When all are
 * present, bind also fetches the optional drawer-link views and hands everything to the long
 * constructor. That constructor stores its arguments and then searches root for three more
 * optional children. Every field is final, so nothing changes after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.R;

import androidx.viewbinding.ViewBindings;

public final class BottomMenuBinding {
    /**
     * Required footer views: bind throws before constructing if any of these eight is absent, so a
     * binding made by bind has all of them non-null.
     */
    public final ImageButton bt_category_btn;
    public final ImageButton bt_home_btn;
    public final ConstraintLayout bt_mypage_btn;
    public final ImageButton bt_mypage_btn_img;
    public final ImageButton bt_recent_product_img;
    public final LinearLayout bt_recent_product_list_btn;
    public final ImageButton bt_recent_product_no_img;
    public final ImageButton bt_search_btn;
    public final ConstraintLayout root;
    /**
     * The drawer-link views come from findChildViewById with no check, so each is null when the
     * layout lacks that id; test before use.
     */
    public final View actionButton;
    public final View faqButton;
    public final View recentProductButton;
    public final View homeButton;
    public final View companyInfoButton;
    public final View inquiryButton;
    public final View orderListButton;
    public final View noticeButton;
    /**
     * These three are looked up by the long constructor, not passed in. footerImage takes its type
     * from the generic return, so a child with that id that is not an ImageView throws
     * ClassCastException in the constructor.
     */
    public final ImageView footerImage;
    public final View imageView;
    public final View placeholder;
    /** The bottom menu's own root view (the same view as root). */
    public final View rootView;

    /**
     * Both constructors and bind end here. It stores each argument unchanged and then runs three
     * extra lookups against root, so root must already contain its children when this runs.
     */
    public BottomMenuBinding(ConstraintLayout root,
                             ImageButton bt_category_btn,
                             ImageButton bt_home_btn,
                             ConstraintLayout bt_mypage_btn,
                             ImageButton bt_mypage_btn_img,
                             ImageButton bt_recent_product_img,
                             LinearLayout bt_recent_product_list_btn,
                             ImageButton bt_recent_product_no_img,
                             ImageButton bt_search_btn,
                             View actionButton,
                             View faqButton,
                             View recentProductButton,
                             View homeButton,
                             View companyInfoButton,
                             View inquiryButton,
                             View orderListButton,
                             View noticeButton) {
        this.root = root;
        this.bt_category_btn = bt_category_btn;
        this.bt_home_btn = bt_home_btn;
        this.bt_mypage_btn = bt_mypage_btn;
        this.bt_mypage_btn_img = bt_mypage_btn_img;
        this.bt_recent_product_img = bt_recent_product_img;
        this.bt_recent_product_list_btn = bt_recent_product_list_btn;
        this.bt_recent_product_no_img = bt_recent_product_no_img;
        this.bt_search_btn = bt_search_btn;
        this.actionButton = actionButton;
        this.faqButton = faqButton;
        this.recentProductButton = recentProductButton;
        this.homeButton = homeButton;
        this.companyInfoButton = companyInfoButton;
        this.inquiryButton = inquiryButton;
        this.orderListButton = orderListButton;
        this.noticeButton = noticeButton;
        // Each lookup searches beneath root (root itself is never matched) and yields null when
        // nothing matches, so these fields can be null even after bind succeeded.
        this.footerImage = ViewBindings.findChildViewById(root, R.id.footer_image);
        this.imageView = ViewBindings.findChildViewById(root, R.id.image_view);
        this.placeholder = ViewBindings.findChildViewById(root, R.id.placeholder);
        this.rootView = root;
    }

    /**
     * Takes the footer's own buttons and looks up the drawer-link views inside root.
     */
    public BottomMenuBinding(ConstraintLayout root, ImageButton bt_category_btn, ImageButton bt_home_btn,
                             ConstraintLayout bt_mypage_btn, ImageButton bt_mypage_btn_img,
                             ImageButton bt_recent_product_img, LinearLayout bt_recent_product_list_btn,
                             ImageButton bt_recent_product_no_img, ImageButton bt_search_btn) {
        // Delegation must be the first statement, so the drawer-link lookups run inline as
        // arguments against the same root the delegate stores; a missing link yields null rather
        // than an error.
        this(root, bt_category_btn, bt_home_btn, bt_mypage_btn, bt_mypage_btn_img, bt_recent_product_img,
                bt_recent_product_list_btn, bt_recent_product_no_img, bt_search_btn,
                ViewBindings.findChildViewById(root, R.id.action_button),
                ViewBindings.findChildViewById(root, R.id.faq_button),
                ViewBindings.findChildViewById(root, R.id.recent_product_button),
                ViewBindings.findChildViewById(root, R.id.home_button),
                ViewBindings.findChildViewById(root, R.id.company_info_button),
                ViewBindings.findChildViewById(root, R.id.inquiry_button),
                ViewBindings.findChildViewById(root, R.id.order_list_button),
                ViewBindings.findChildViewById(root, R.id.notice_button));
    }

    /**
     * Returns a binding for an already inflated bottom menu, or throws NullPointerException naming
     * the first absent required view. The required order is category, home, mypage container,
     * mypage image, recent image, recent list, recent no-image, search, iv_dot, line. For example,
     * if only bt_search_btn is missing, the first seven checks pass, the eighth falls to its else
     * branch, id becomes R.id.bt_search_btn, and the message ends with that id's resource name.
     * rootView must be a ConstraintLayout or the cast on success throws ClassCastException.
     */
    public static BottomMenuBinding bind(View rootView){
        // Assigned only on a failure branch. The success path returns before it is read, so Java's
        // definite-assignment rule guarantees it holds the failing id whenever getResourceName
        // reads it.
        int id;
        // The cast follows the lookup, so a view with the right id but a different class throws
        // ClassCastException here rather than the missing-view error.
        ImageButton bt_category_btn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.bt_category_btn);
        if (bt_category_btn != null) {
            ImageButton bt_home_btn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.bt_home_btn);
            if (bt_home_btn != null) {
                ConstraintLayout bt_mypage_btn = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                        R.id.bt_mypage_btn);
                if (bt_mypage_btn != null) {
                    ImageButton bt_mypage_btn_img = (ImageButton) ViewBindings.findChildViewById(rootView,
                            R.id.bt_mypage_btn_img);
                    if (bt_mypage_btn_img != null) {
                        ImageButton bt_recent_product_img =
                                (ImageButton)ViewBindings.findChildViewById(rootView,R.id.bt_recent_product_img);
                        if(bt_recent_product_img != null) {
                            LinearLayout bt_recent_product_list_btn = (LinearLayout)ViewBindings.findChildViewById(rootView,
                                    R.id.bt_recent_product_list_btn);
                            if (bt_recent_product_list_btn != null) {
                                ImageButton bt_recent_product_no_img = (ImageButton)ViewBindings.findChildViewById(rootView,
                                        R.id.bt_recent_product_no_img);
                                if (bt_recent_product_no_img != null) {
                                    ImageButton bt_search_btn = (ImageButton) ViewBindings.findChildViewById(rootView,
                                            R.id.bt_search_btn);
                                    if (bt_search_btn != null) {
                                        // The checks for iv_dot and line gate success the same way
                                        // as the buttons do, though neither view is passed to the
                                        // constructor.
                                        ImageView iv_dot = (ImageView) ViewBindings.findChildViewById(rootView,
                                                R.id.iv_dot);
                                        if (iv_dot != null) {
                                            View line = ViewBindings.findChildViewById(rootView, R.id.line);
                                            if(line != null){
                                                // Reached only when all ten required views exist;
                                                // the eight drawer-link lookups that follow are
                                                // optional and may pass null.
                                                return new BottomMenuBinding((ConstraintLayout) rootView, bt_category_btn,
                                                        bt_home_btn, bt_mypage_btn, bt_mypage_btn_img,
                                                        bt_recent_product_img, bt_recent_product_list_btn,
                                                        bt_recent_product_no_img, bt_search_btn,
                                                        ViewBindings.findChildViewById(rootView, R.id.action_button),
                                                        ViewBindings.findChildViewById(rootView, R.id.faq_button),
                                                        ViewBindings.findChildViewById(rootView, R.id.recent_product_button),
                                                        ViewBindings.findChildViewById(rootView, R.id.home_button),
                                                        ViewBindings.findChildViewById(rootView, R.id.company_info_button),
                                                        ViewBindings.findChildViewById(rootView, R.id.inquiry_button),
                                                        ViewBindings.findChildViewById(rootView, R.id.order_list_button),
                                                        ViewBindings.findChildViewById(rootView, R.id.notice_button));
                                            } else{
                                                id = R.id.line;
                                            }
                                        } else{
                                            id = R.id.iv_dot;
                                        }
                                    } else{
                                        id = R.id.bt_search_btn;
                                    }
                                } else{
                                    id = R.id.bt_recent_product_no_img;
                                }
                            } else{
                                id = R.id.bt_recent_product_list_btn;
                            }
                        } else{
                            id = R.id.bt_recent_product_img;
                        }
                    } else{
                        id = R.id.bt_mypage_btn_img;
                    }
                } else{
                    id = R.id.bt_mypage_btn;
                }
            } else{
                id = R.id.bt_home_btn;
            }
        } else{
            // The outermost else: the very first lookup failed, so no later view was searched.
            id = R.id.bt_category_btn;
        }
        // getResourceName returns the package:type/name form of the id, so the message identifies
        // the exact layout child.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, makes callers fail at bind time rather than on
        // a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
