/*
 * Holds the views of a large home screen. These are a header with two texts and two LinearLayout
 * menus, eighteen card layouts, nine row layouts, ten icons, five thumbnails, three RecyclerViews,
 * thirty-five labels, and a tab bar, pager and CustomWebView. Every field is final and set once by
 * the single constructor, which copies each argument into the same-named field without looking
 * anything up or checking for null. Callers must therefore find and verify every view first; any
 * null they pass reaches whoever later reads that field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.norronia.mall.customview.CustomWebView;
import com.google.android.material.tabs.TabLayout;

public final class HomeBinding {
    /**
     * The screen's top-level ConstraintLayout, passed in rather than inflated here.
     */
    public final ConstraintLayout root;

    /**
     * Header group: a ConstraintLayout container, title and subtitle TextViews, and two
     * LinearLayout menus, stored as given.
     */
    public final ConstraintLayout header;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout menuLeft;
    public final LinearLayout menuRight;

    /**
     * Cards and rows alternate in the order the constructor takes them; both kinds are plain
     * containers with no behaviour attached here.
     */
    public final ConstraintLayout cardOne;
    public final ConstraintLayout cardTwo;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final ConstraintLayout cardThree;
    public final ConstraintLayout cardFour;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final ConstraintLayout cardFive;
    public final ConstraintLayout cardSix;
    public final ConstraintLayout cardSeven;
    public final ConstraintLayout cardEight;
    public final LinearLayout rowFive;
    public final ConstraintLayout cardNine;
    public final ConstraintLayout cardTen;
    public final LinearLayout rowSix;
    public final ConstraintLayout cardEleven;
    public final ConstraintLayout cardTwelve;

    /**
     * The last six cards and three rows follow the same pattern as the group above and are
     * likewise stored without checks.
     */
    public final ConstraintLayout cardThirteen;
    public final ConstraintLayout cardFourteen;
    public final ConstraintLayout cardFifteen;
    public final LinearLayout rowSeven;
    public final ConstraintLayout cardSixteen;
    public final LinearLayout rowEight;
    public final ConstraintLayout cardSeventeen;
    public final LinearLayout rowNine;
    public final ConstraintLayout cardEighteen;
    /**
     * A nested binding whose own views are reached through it, separate from the header fields
     * above.
     */
    public final HeaderBinding headerInclude;
    public final TextView titleLabel;
    /**
     * A RelativeLayout container, unlike the ConstraintLayout and LinearLayout groups around it.
     */
    public final RelativeLayout banner;
    /**
     * Ten ImageViews in one run of parameters. They share a type, so swapping two arguments still
     * compiles but puts each image in the other's field.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final ImageView iconSeven;
    public final ImageView iconEight;
    public final ImageView iconNine;
    public final ImageView iconTen;
    /**
     * A LottieAnimationView; this binding neither starts nor stops the animation.
     */
    public final LottieAnimationView loadingAnimation;
    public final TextView sectionTitle;
    public final LinearLayout sectionRow;
    /**
     * Three RecyclerViews. No adapter or layout manager is attached here, so they show nothing
     * until the screen's code sets them.
     */
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    /**
     * Five thumbnail ImageViews, stored as passed.
     */
    public final ImageView thumbOne;
    public final ImageView thumbTwo;
    public final ImageView thumbThree;
    public final ImageView thumbFour;
    public final ImageView thumbFive;
    /**
     * The NestedScrollView and TabLayout are kept as separate fields; nothing here links the tabs
     * to the pager below.
     */
    public final NestedScrollView scrollContainer;
    public final TabLayout tabs;
    /**
     * Thirty-five TextViews taken in one unbroken run of parameters. Because they all share a
     * type, a misordered argument compiles silently and binds the wrong text.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;
    public final TextView labelTwelve;
    public final TextView labelThirteen;
    public final TextView labelFourteen;
    public final TextView labelFifteen;
    public final TextView labelSixteen;
    public final TextView labelSeventeen;
    public final TextView labelEighteen;
    public final TextView labelNineteen;
    public final TextView labelTwenty;
    public final TextView labelTwentyOne;
    public final TextView labelTwentyTwo;
    public final TextView labelTwentyThree;
    public final TextView labelTwentyFour;
    public final TextView labelTwentyFive;
    public final TextView labelTwentySix;
    public final TextView labelTwentySeven;
    public final TextView labelTwentyEight;
    public final TextView labelTwentyNine;
    public final TextView labelThirty;
    public final TextView labelThirtyOne;
    public final TextView labelThirtyTwo;
    public final TextView labelThirtyThree;
    public final TextView labelThirtyFour;
    public final TextView labelThirtyFive;
    /**
     * The pager and web view come last in both the field list and the parameter list.
     */
    public final ViewPager2 pager;
    public final CustomWebView webView;

    /**
     * Takes 96 parameters in exactly the field order. Each assignment below copies one argument,
     * so adding a view means adding a field, a parameter in the matching place and an assignment,
     * and updating every caller.
     */
    public HomeBinding(ConstraintLayout root, ConstraintLayout header, TextView titleText, TextView subtitleText, LinearLayout menuLeft, LinearLayout menuRight, ConstraintLayout cardOne, ConstraintLayout cardTwo, LinearLayout rowOne, LinearLayout rowTwo, ConstraintLayout cardThree, ConstraintLayout cardFour, LinearLayout rowThree, LinearLayout rowFour, ConstraintLayout cardFive, ConstraintLayout cardSix, ConstraintLayout cardSeven, ConstraintLayout cardEight, LinearLayout rowFive, ConstraintLayout cardNine, ConstraintLayout cardTen, LinearLayout rowSix, ConstraintLayout cardEleven, ConstraintLayout cardTwelve, ConstraintLayout cardThirteen, ConstraintLayout cardFourteen, ConstraintLayout cardFifteen, LinearLayout rowSeven, ConstraintLayout cardSixteen, LinearLayout rowEight, ConstraintLayout cardSeventeen, LinearLayout rowNine, ConstraintLayout cardEighteen, HeaderBinding headerInclude, TextView titleLabel, RelativeLayout banner, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight, ImageView iconNine, ImageView iconTen, LottieAnimationView loadingAnimation, TextView sectionTitle, LinearLayout sectionRow, RecyclerView listOne, RecyclerView listTwo, RecyclerView listThree, ImageView thumbOne, ImageView thumbTwo, ImageView thumbThree, ImageView thumbFour, ImageView thumbFive, NestedScrollView scrollContainer, TabLayout tabs, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen, TextView labelEleven, TextView labelTwelve, TextView labelThirteen, TextView labelFourteen, TextView labelFifteen, TextView labelSixteen, TextView labelSeventeen, TextView labelEighteen, TextView labelNineteen, TextView labelTwenty, TextView labelTwentyOne, TextView labelTwentyTwo, TextView labelTwentyThree, TextView labelTwentyFour, TextView labelTwentyFive, TextView labelTwentySix, TextView labelTwentySeven, TextView labelTwentyEight, TextView labelTwentyNine, TextView labelThirty, TextView labelThirtyOne, TextView labelThirtyTwo, TextView labelThirtyThree, TextView labelThirtyFour, TextView labelThirtyFive, ViewPager2 pager, CustomWebView webView) {
        this.root = root;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.menuLeft = menuLeft;
        this.menuRight = menuRight;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.cardEight = cardEight;
        this.rowFive = rowFive;
        this.cardNine = cardNine;
        this.cardTen = cardTen;
        this.rowSix = rowSix;
        this.cardEleven = cardEleven;
        this.cardTwelve = cardTwelve;
        this.cardThirteen = cardThirteen;
        this.cardFourteen = cardFourteen;
        this.cardFifteen = cardFifteen;
        this.rowSeven = rowSeven;
        this.cardSixteen = cardSixteen;
        this.rowEight = rowEight;
        this.cardSeventeen = cardSeventeen;
        this.rowNine = rowNine;
        this.cardEighteen = cardEighteen;
        this.headerInclude = headerInclude;
        this.titleLabel = titleLabel;
        this.banner = banner;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.loadingAnimation = loadingAnimation;
        this.sectionTitle = sectionTitle;
        this.sectionRow = sectionRow;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.thumbOne = thumbOne;
        this.thumbTwo = thumbTwo;
        this.thumbThree = thumbThree;
        this.thumbFour = thumbFour;
        this.thumbFive = thumbFive;
        this.scrollContainer = scrollContainer;
        this.tabs = tabs;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.labelSeventeen = labelSeventeen;
        this.labelEighteen = labelEighteen;
        this.labelNineteen = labelNineteen;
        this.labelTwenty = labelTwenty;
        this.labelTwentyOne = labelTwentyOne;
        this.labelTwentyTwo = labelTwentyTwo;
        this.labelTwentyThree = labelTwentyThree;
        this.labelTwentyFour = labelTwentyFour;
        this.labelTwentyFive = labelTwentyFive;
        this.labelTwentySix = labelTwentySix;
        this.labelTwentySeven = labelTwentySeven;
        this.labelTwentyEight = labelTwentyEight;
        this.labelTwentyNine = labelTwentyNine;
        this.labelThirty = labelThirty;
        this.labelThirtyOne = labelThirtyOne;
        this.labelThirtyTwo = labelThirtyTwo;
        this.labelThirtyThree = labelThirtyThree;
        this.labelThirtyFour = labelThirtyFour;
        this.labelThirtyFive = labelThirtyFive;
        this.pager = pager;
        this.webView = webView;
    }

}
