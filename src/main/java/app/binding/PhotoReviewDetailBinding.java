/*
 * Holds the views of the photo review detail screen. The caller hands in every view except
 * productLayout, which the constructor finds itself by searching under root. Four fields are
 * second names for views already held: bestBadge, dateText, writerText and contentText are the
 * very same objects as ivBest, tvDate, tvName and tvContents. A change made through either name
 * therefore shows on the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PhotoReviewDetailBinding {
    public final LinearLayout root;
    public final ImageButton btnAll;
    public final ImageButton btnClose;
    public final ImageButton nextButton;
    public final ImageButton prevButton;
    public final ConstraintLayout containerImg;
    public final ImageView ivBest;
    public final ImageView ivStar1;
    public final ImageView ivStar2;
    public final ImageView ivStar3;
    public final ImageView ivStar4;
    public final ImageView ivStar5;
    public final View line;
    public final TextView tvContents;
    public final TextView tvDate;
    public final TextView tvName;
    public final ViewPager2 viewPager;
    /** Names MultiCaseCallback1 kind 2 reads: the best badge, date, writer and text, and the product row (product_layout). */
    public final ImageView bestBadge;
    public final TextView dateText;
    public final TextView writerText;
    public final TextView contentText;
    public final LinearLayout productLayout;

    /**
     * Arguments go to the first seventeen fields one to one, and none is checked for null. root
     * must be non-null because findViewById is called on it below.
     */
    public PhotoReviewDetailBinding(LinearLayout root, ImageButton btnAll, ImageButton btnClose, ImageButton nextButton, ImageButton prevButton, ConstraintLayout containerImg, ImageView ivBest, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, ImageView ivStar4, ImageView ivStar5, View line, TextView tvContents, TextView tvDate, TextView tvName, ViewPager2 viewPager) {
        this.root = root;
        this.btnAll = btnAll;
        this.btnClose = btnClose;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.containerImg = containerImg;
        this.ivBest = ivBest;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.line = line;
        this.tvContents = tvContents;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.viewPager = viewPager;
        this.bestBadge = ivBest;
        this.dateText = tvDate;
        this.writerText = tvName;
        this.contentText = tvContents;
        // Unlike the checked binds in this package, nothing verifies this lookup. findViewById
        // searches root and its descendants and yields null when there is no product_layout, so
        // users of productLayout must allow it to be null.
        this.productLayout = root.findViewById(com.norronia.mall.R.id.product_layout);
    }
}
