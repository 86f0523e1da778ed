/*
 * Holds the views of a discount price breakdown: a root, a background, a container, three
 * per-discount row layouts and the text views that show their prices, the best price and a done
 * label.
 */
package discount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DiscountDetailBinding {
    public final ConstraintLayout root;
    public final View bg;
    public final LinearLayout container;
    /**
     * The three row layouts share one type with the root, so their order in the constructor call
     * is not checked by the compiler either.
     */
    public final ConstraintLayout containerBasicDiscount;
    public final ConstraintLayout containerDirectDiscount;
    public final ConstraintLayout containerMemberRatingDiscount;
    public final TextView tvBasicDiscountPrice;
    public final TextView tvBestPrice;
    public final TextView tvDirectDiscountPrice;
    public final TextView tvDone;
    public final TextView tvMemberRatingDiscount;
    public final TextView tvMemberRatingDiscountPrice;
    public final TextView tvPriceTitle;
    public final TextView tvPriceTitlePrice;

    /**
     * Only stores its arguments; no view is looked up or null-checked here, so the caller must
     * find every view first. Eight parameters are TextViews, so two swapped in a call still
     * compile and would put a price into the wrong field.
     */
    public DiscountDetailBinding(ConstraintLayout root, View bg, LinearLayout container, ConstraintLayout containerBasicDiscount, ConstraintLayout containerDirectDiscount, ConstraintLayout containerMemberRatingDiscount, TextView tvBasicDiscountPrice, TextView tvBestPrice, TextView tvDirectDiscountPrice, TextView tvDone, TextView tvMemberRatingDiscount, TextView tvMemberRatingDiscountPrice, TextView tvPriceTitle, TextView tvPriceTitlePrice) {
        this.root = root;
        this.bg = bg;
        this.container = container;
        this.containerBasicDiscount = containerBasicDiscount;
        this.containerDirectDiscount = containerDirectDiscount;
        this.containerMemberRatingDiscount = containerMemberRatingDiscount;
        this.tvBasicDiscountPrice = tvBasicDiscountPrice;
        this.tvBestPrice = tvBestPrice;
        this.tvDirectDiscountPrice = tvDirectDiscountPrice;
        this.tvDone = tvDone;
        this.tvMemberRatingDiscount = tvMemberRatingDiscount;
        this.tvMemberRatingDiscountPrice = tvMemberRatingDiscountPrice;
        this.tvPriceTitle = tvPriceTitle;
        this.tvPriceTitlePrice = tvPriceTitlePrice;
    }
}
