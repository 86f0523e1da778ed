/*
 * Binds the views of the dialog_option_pr_cart layout to typed fields. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each required child
 * by id and calls the constructor, or throws an exception naming the first id it could not find.
 * The constructor stores each view once and also fills ten alias fields that point at the same
 * view objects, so handlers that read ivPrOptionArrow and handlers that read ivArrow work on one
 * ImageView. A binding holds only view references and keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

public final class DialogOptionPrCartBinding {
    /**
     * The layout's top-level view: bind casts it from the inflated root, and getRoot returns this
     * same object.
     */
    public final ConstraintLayout root;
    public final View bg;
    public final ConstraintLayout container;
    public final LinearLayout containerSv;
    public final ConstraintLayout containerChoiceProduct;
    /**
     * Three alias fields (selectedTitle, tvSelectedOption, optionSelectText) hold this same
     * TextView, so text set through any of them replaces the required-option title.
     */
    public final TextView tvRequiredOptionTitle;
    public final ImageView ivArrow;
    /**
     * optionPanel, optionLayout and getOptionLayout all return this same view, so showing or
     * hiding any one of them toggles the required-option panel.
     */
    public final LinearLayout containerPrOptionExpand;
    public final RecyclerView rvProductOption;
    /**
     * Four alias fields (optionRecyclerView, containerSelectedOption, optionListLayout and
     * rvOption itself) name one RecyclerView, so setting an adapter through any of them replaces
     * the adapter seen by all.
     */
    public final RecyclerView rvOption;
    public final ConstraintLayout containerAdditionalOption;
    public final TextView tvAdditionalOptionTitle;
    /**
     * Its only alias is ivPrAdditionalOptionArrow; the additional-option title and list have none.
     */
    public final ImageView ivArrow2;
    public final LinearLayout containerPrAdditionalOptionExpand;
    public final RecyclerView rvProductAdditionalOption;
    public final RecyclerView rv;
    public final ConstraintLayout containerPrice;
    public final TextView tvTotalPrice;
    public final LinearLayout containerCartOrBuy;
    /**
     * The cart and buy buttons exist twice, in the containerCartOrBuy set and in the set with the
     * 2 suffix; callers pick which container to show.
     */
    public final TextView btnCart;
    public final TextView btnBuy;
    public final LinearLayout containerCartOrBuyOrGift;
    public final TextView btnCart2;
    public final TextView btnBuy2;
    /**
     * Both gift buttons are typed LinearLayout, unlike the cart and buy TextViews.
     */
    public final LinearLayout btnGift2;
    public final LinearLayout btnGift;
    /** Names the option handlers read (ClickRouter, AddToCartCallback, SubActivityHandler2): the arrows, the chosen item's
     * title and its option list. */
    public final ImageView ivPrOptionArrow;
    /**
     * Assigned from ivArrow2 in the constructor, not found separately, so it is the
     * additional-option arrow.
     */
    public final ImageView ivPrAdditionalOptionArrow;
    public final TextView selectedTitle;
    public final TextView tvSelectedOption;
    public final RecyclerView optionRecyclerView;
    public final RecyclerView containerSelectedOption;
    /** The same views under the names MultiCaseCallback2 kind 0 and ViewBindingFactory kind 1 read. */
    public final LinearLayout optionPanel;
    public final LinearLayout optionLayout;
    public final TextView optionSelectText;
    public final RecyclerView optionListLayout;

    /**
     * Takes only the 26 views that bind finds; the ten alias fields are filled from these
     * arguments rather than passed in.
     */
    public DialogOptionPrCartBinding(ConstraintLayout root, View bg, ConstraintLayout container, LinearLayout containerSv, ConstraintLayout containerChoiceProduct, TextView tvRequiredOptionTitle, ImageView ivArrow, LinearLayout containerPrOptionExpand, RecyclerView rvProductOption, RecyclerView rvOption, ConstraintLayout containerAdditionalOption, TextView tvAdditionalOptionTitle, ImageView ivArrow2, LinearLayout containerPrAdditionalOptionExpand, RecyclerView rvProductAdditionalOption, RecyclerView rv, ConstraintLayout containerPrice, TextView tvTotalPrice, LinearLayout containerCartOrBuy, TextView btnCart, TextView btnBuy, LinearLayout containerCartOrBuyOrGift, TextView btnCart2, TextView btnBuy2, LinearLayout btnGift2, LinearLayout btnGift) {
        this.root = root;
        this.bg = bg;
        this.container = container;
        this.containerSv = containerSv;
        this.containerChoiceProduct = containerChoiceProduct;
        this.tvRequiredOptionTitle = tvRequiredOptionTitle;
        this.ivArrow = ivArrow;
        this.containerPrOptionExpand = containerPrOptionExpand;
        this.rvProductOption = rvProductOption;
        this.rvOption = rvOption;
        this.containerAdditionalOption = containerAdditionalOption;
        this.tvAdditionalOptionTitle = tvAdditionalOptionTitle;
        this.ivArrow2 = ivArrow2;
        this.containerPrAdditionalOptionExpand = containerPrAdditionalOptionExpand;
        this.rvProductAdditionalOption = rvProductAdditionalOption;
        this.rv = rv;
        this.containerPrice = containerPrice;
        this.tvTotalPrice = tvTotalPrice;
        this.containerCartOrBuy = containerCartOrBuy;
        this.btnCart = btnCart;
        this.btnBuy = btnBuy;
        this.containerCartOrBuyOrGift = containerCartOrBuyOrGift;
        this.btnCart2 = btnCart2;
        this.btnBuy2 = btnBuy2;
        this.btnGift2 = btnGift2;
        this.btnGift = btnGift;
        // Each alias must be assigned here because the field is final; adding an alias field
        // without an assignment fails to compile.
        this.ivPrOptionArrow = ivArrow;
        this.ivPrAdditionalOptionArrow = ivArrow2;
        this.selectedTitle = tvRequiredOptionTitle;
        this.tvSelectedOption = tvRequiredOptionTitle;
        this.optionRecyclerView = rvOption;
        this.containerSelectedOption = rvOption;
        this.optionPanel = containerPrOptionExpand;
        this.optionLayout = containerPrOptionExpand;
        this.optionSelectText = tvRequiredOptionTitle;
        this.optionListLayout = rvOption;
    }

    /**
     * Returns the same object as the public root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent and no attaching, so the layout's root layout parameters come from no
     * container.
     */
    public static DialogOptionPrCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogOptionPrCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the view afterwards when asked; with
        // attachToParent true, parent must not be null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_option_pr_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends in bind, so a layout missing a required id fails here rather
        // than later in a handler.
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static DialogOptionPrCartBinding bind(View rootView) {
        // Holds the id last tried, so after a break it still names the view that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw below; the checks run in field order, so only the first missing
        // view is reported.
        missingId: {
            // bg is requested as a plain View, so any view type with this id passes.
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }
            id = R.id.container;
            // The lookup is generic and the assignment casts the result: a view with the right id
            // but another type, such as a FrameLayout with id container, throws ClassCastException
            // instead of the missing-view error.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.container_sv;
            LinearLayout containerSv = ViewBindings.findChildViewById(rootView, id);
            if (containerSv == null) {
                break missingId;
            }
            id = R.id.container_choice_product;
            ConstraintLayout containerChoiceProduct = ViewBindings.findChildViewById(rootView, id);
            if (containerChoiceProduct == null) {
                break missingId;
            }
            id = R.id.tv_required_option_title;
            TextView tvRequiredOptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRequiredOptionTitle == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.container_pr_option_expand;
            LinearLayout containerPrOptionExpand = ViewBindings.findChildViewById(rootView, id);
            if (containerPrOptionExpand == null) {
                break missingId;
            }
            id = R.id.rv_product_option;
            RecyclerView rvProductOption = ViewBindings.findChildViewById(rootView, id);
            if (rvProductOption == null) {
                break missingId;
            }
            id = R.id.rv_option;
            RecyclerView rvOption = ViewBindings.findChildViewById(rootView, id);
            if (rvOption == null) {
                break missingId;
            }
            id = R.id.container_additional_option;
            ConstraintLayout containerAdditionalOption = ViewBindings.findChildViewById(rootView, id);
            if (containerAdditionalOption == null) {
                break missingId;
            }
            id = R.id.tv_additional_option_title;
            TextView tvAdditionalOptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalOptionTitle == null) {
                break missingId;
            }
            id = R.id.iv_arrow2;
            ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow2 == null) {
                break missingId;
            }
            id = R.id.container_pr_additional_option_expand;
            LinearLayout containerPrAdditionalOptionExpand = ViewBindings.findChildViewById(rootView, id);
            if (containerPrAdditionalOptionExpand == null) {
                break missingId;
            }
            id = R.id.rv_product_additional_option;
            RecyclerView rvProductAdditionalOption = ViewBindings.findChildViewById(rootView, id);
            if (rvProductAdditionalOption == null) {
                break missingId;
            }
            id = R.id.rv;
            // Plain rv is a separate id from rv_option and rv_product_option; none of the alias
            // fields point at it.
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            id = R.id.container_price;
            ConstraintLayout containerPrice = ViewBindings.findChildViewById(rootView, id);
            if (containerPrice == null) {
                break missingId;
            }
            id = R.id.tv_total_price;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }
            id = R.id.container_cart_or_buy;
            LinearLayout containerCartOrBuy = ViewBindings.findChildViewById(rootView, id);
            if (containerCartOrBuy == null) {
                break missingId;
            }
            id = R.id.btn_cart;
            TextView btnCart = ViewBindings.findChildViewById(rootView, id);
            if (btnCart == null) {
                break missingId;
            }
            id = R.id.btn_buy;
            TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }
            id = R.id.container_cart_or_buy_or_gift;
            LinearLayout containerCartOrBuyOrGift = ViewBindings.findChildViewById(rootView, id);
            if (containerCartOrBuyOrGift == null) {
                break missingId;
            }
            id = R.id.btn_cart2;
            TextView btnCart2 = ViewBindings.findChildViewById(rootView, id);
            if (btnCart2 == null) {
                break missingId;
            }
            id = R.id.btn_buy2;
            TextView btnBuy2 = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy2 == null) {
                break missingId;
            }
            id = R.id.btn_gift2;
            LinearLayout btnGift2 = ViewBindings.findChildViewById(rootView, id);
            if (btnGift2 == null) {
                break missingId;
            }
            id = R.id.btn_gift;
            LinearLayout btnGift = ViewBindings.findChildViewById(rootView, id);
            if (btnGift == null) {
                break missingId;
            }
            // Reached only when all 25 children were found. The root is cast to ConstraintLayout,
            // so a layout whose root is another type throws ClassCastException here even though
            // every child exists.
            return new DialogOptionPrCartBinding((ConstraintLayout) rootView, bg, container, containerSv, containerChoiceProduct, tvRequiredOptionTitle, ivArrow, containerPrOptionExpand, rvProductOption, rvOption, containerAdditionalOption, tvAdditionalOptionTitle, ivArrow2, containerPrAdditionalOptionExpand, rvProductAdditionalOption, rv, containerPrice, tvTotalPrice, containerCartOrBuy, btnCart, btnBuy, containerCartOrBuyOrGift, btnCart2, btnBuy2, btnGift2, btnGift);
        }
        // getResourceName gives the full resource name of the missing id, so a missing
        // container_sv yields a message ending in id/container_sv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The product option panel, as ViewBindingFactory (index 1) reads it before collapsing it.
    public LinearLayout getOptionLayout() {
        // Same object as the optionPanel and optionLayout fields; collapsing it through this
        // getter hides the panel those fields show.
        return containerPrOptionExpand;
    }
}
