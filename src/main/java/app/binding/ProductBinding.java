/*
 * Holds the views of two layouts in one set of fields. The first constructor fills the fields from
 * one layout's views, and the second fills them from the delivery dialog's views, placing each
 * view in a slot named after the first layout. The fields are typed as View, ViewGroup or TextView
 * so that both constructors' argument types fit. The getters read the delivery slots back under
 * their dialog names and cast to the narrower type, so they are meant for instances made by the
 * second constructor.
 */
package app.binding;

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

import com.airbnb.lottie.LottieAnimationView;

public final class ProductBinding {
    public final ConstraintLayout root;

    public final View dividerTop;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LinearLayout infoRowOne;

    /**
     * Declared as View because the first constructor passes a ConstraintLayout and the second an
     * ImageButton; getBtnClose relies on the latter.
     */
    public final View dividerOne;

    public final LinearLayout infoRowTwo;

    public final LinearLayout infoRowThree;

    public final View dividerTwo;

    public final LinearLayout infoRowFour;

    public final LinearLayout infoRowFive;

    public final View dividerThree;

    /**
     * A ViewGroup, so it can hold the first constructor's ConstraintLayout or the second's
     * RelativeLayout.
     */
    public final ViewGroup priceGroup;

    public final View dividerFour;

    /**
     * A LinearLayout in the first constructor and a RelativeLayout in the second, hence ViewGroup.
     */
    public final ViewGroup optionGroup;

    public final ImageView image;

    /**
     * The second constructor passes a LottieAnimationView here, which still fits the ImageView
     * type.
     */
    public final ImageView badgeImage;

    public final View dividerFive;

    /**
     * A FrameLayout in the first constructor and a RelativeLayout in the second.
     */
    public final ViewGroup actionGroup;

    public final TextView priceText;

    public final TextView originalPriceText;

    public final TextView discountText;

    public final TextView reviewText;

    public final TextView ratingText;

    public final TextView shippingText;

    public final TextView deliveryText;

    /**
     * Button extends TextView, so the second constructor can store its show button here for
     * getIdShowBtn.
     */
    public final TextView sellerText;

    /**
     * A TextView in the first constructor but a RelativeLayout in the second, hence View.
     */
    public final View dividerSix;

    public final View dividerSeven;

    public final View dividerEight;

    /**
     * Holds a TextView in the first constructor and a Button in the second; getSdHideBtn casts it
     * to Button.
     */
    public final TextView actionText;

    /**
     * Stores each argument in its same-named field, with no lookup or null check; the second
     * constructor's getters do not apply to this instance.
     */
    public ProductBinding(ConstraintLayout root, View dividerTop, TextView titleText, TextView subtitleText, LinearLayout infoRowOne, ConstraintLayout dividerOne, LinearLayout infoRowTwo, LinearLayout infoRowThree, ConstraintLayout dividerTwo, LinearLayout infoRowFour, LinearLayout infoRowFive, ConstraintLayout dividerThree, ConstraintLayout priceGroup, ConstraintLayout dividerFour, LinearLayout optionGroup, ImageView image, ImageView badgeImage, FrameLayout dividerFive, FrameLayout actionGroup, TextView priceText, TextView originalPriceText, TextView discountText, TextView reviewText, TextView ratingText, TextView shippingText, TextView deliveryText, TextView sellerText, TextView dividerSix, TextView dividerSeven, TextView dividerEight, TextView actionText) {
        this.root = root;
        this.dividerTop = dividerTop;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoRowOne = infoRowOne;
        this.dividerOne = dividerOne;
        this.infoRowTwo = infoRowTwo;
        this.infoRowThree = infoRowThree;
        this.dividerTwo = dividerTwo;
        this.infoRowFour = infoRowFour;
        this.infoRowFive = infoRowFive;
        this.dividerThree = dividerThree;
        this.priceGroup = priceGroup;
        this.dividerFour = dividerFour;
        this.optionGroup = optionGroup;
        this.image = image;
        this.badgeImage = badgeImage;
        this.dividerFive = dividerFive;
        this.actionGroup = actionGroup;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.reviewText = reviewText;
        this.ratingText = ratingText;
        this.shippingText = shippingText;
        this.deliveryText = deliveryText;
        this.sellerText = sellerText;
        this.dividerSix = dividerSix;
        this.dividerSeven = dividerSeven;
        this.dividerEight = dividerEight;
        this.actionText = actionText;
    }

    /**
     * Takes the dialog's views in the dialog's own order and maps them onto the shared slots. The
     * getters below undo this mapping: for example, dividerOne holds the close button and
     * dividerFive holds the second show button.
     */
    public ProductBinding(ConstraintLayout root, ImageView image, TextView titleText, TextView subtitleText, TextView priceText, ImageButton dividerOne, TextView originalPriceText, LinearLayout infoRowOne, LottieAnimationView dividerTwo, TextView discountText, LinearLayout infoRowTwo, Button dividerThree, RelativeLayout priceGroup, TextView reviewText, LinearLayout infoRowThree, LottieAnimationView dividerFour, Button sellerText, RelativeLayout dividerSix, TextView ratingText, View dividerTop, View dividerSeven, View dividerEight, LinearLayout infoRowFour, Button actionText, RelativeLayout optionGroup, TextView shippingText, TextView deliveryText, LinearLayout infoRowFive, LottieAnimationView badgeImage, Button dividerFive, RelativeLayout actionGroup) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dividerOne = dividerOne;
        this.originalPriceText = originalPriceText;
        this.infoRowOne = infoRowOne;
        this.dividerTwo = dividerTwo;
        this.discountText = discountText;
        this.infoRowTwo = infoRowTwo;
        this.dividerThree = dividerThree;
        this.priceGroup = priceGroup;
        this.reviewText = reviewText;
        this.infoRowThree = infoRowThree;
        this.dividerFour = dividerFour;
        this.sellerText = sellerText;
        this.dividerSix = dividerSix;
        this.ratingText = ratingText;
        this.dividerTop = dividerTop;
        this.dividerSeven = dividerSeven;
        this.dividerEight = dividerEight;
        this.infoRowFour = infoRowFour;
        this.actionText = actionText;
        this.optionGroup = optionGroup;
        this.shippingText = shippingText;
        this.deliveryText = deliveryText;
        this.infoRowFive = infoRowFive;
        this.badgeImage = badgeImage;
        this.dividerFive = dividerFive;
        this.actionGroup = actionGroup;
    }

    // Delivery-tracking names of the slots the second constructor fills (dialog_delivery).
    public ImageButton getBtnClose() {
        // Casts the slot to ImageButton. On an instance from the first constructor, where this
        // slot is a ConstraintLayout, the cast throws ClassCastException; the Button getters below
        // cast the same way.
        return (ImageButton) dividerOne;
    }

    /**
     * Returns infoRowTwo without a cast, so it never throws, but on a first-constructor instance
     * it returns that layout's row instead.
     */
    public LinearLayout getIdDeliveryView() {
        return infoRowTwo;
    }

    public Button getIdHideBtn() {
        return (Button) dividerThree;
    }

    public ViewGroup getIdHideBtnView() {
        return priceGroup;
    }

    public Button getIdShowBtn() {
        return (Button) sellerText;
    }

    public LinearLayout getSdDeliveryView() {
        return infoRowFour;
    }

    public Button getSdHideBtn() {
        return (Button) actionText;
    }

    public ViewGroup getSdHideBtnView() {
        return optionGroup;
    }

    public Button getSdShowBtn() {
        return (Button) dividerFive;
    }
}
