/*
 * Adapts one of three screen callbacks to a one-argument Kotlin function, chosen by kind. Kind 0
 * hands a DealProduct to DealProductActivity.bindProduct. Kind 1 starts PhotoReviewDetailActivity
 * for a review position. Any other kind hands a Product to ProductActivity.onProductLoaded. The
 * target activity and the two strings are fixed at construction and passed through unchanged. Both
 * the argument and the target must match the kind, or a cast throws ClassCastException.
 */
package app.ui3;

import android.content.Intent;

import com.norronia.mall.base.DealProduct;
import com.norronia.mall.base.Product;
import com.norronia.mall.view.DealProductActivity;
import com.norronia.mall.view.PhotoReviewDetailActivity;
import com.norronia.mall.view.PhotoReviewListActivity;
import com.norronia.mall.view.ProductActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityActionCallback implements Function1 {
    public final int kind;
    public final AppCompatActivity target;
    public final String first;
    public final String second;

    public ActivityActionCallback(AppCompatActivity target, String first, String second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 and the default return whatever the activity method returns. Kind 1 always
        // returns Unit.INSTANCE.
        return switch (this.kind) {
            case 0 -> {
                DealProduct dealProduct = (DealProduct) value;
                // For kind 0, target must be a DealProductActivity and value a DealProduct.
                yield DealProductActivity.bindProduct((DealProductActivity) target, this.first, this.second, dealProduct);
            }
            case 1 -> {
                // Opens the detail screen for the tapped photo review.
                int intValue = (Integer) value;
                PhotoReviewListActivity photoReviewListActivity = (PhotoReviewListActivity) this.target;
                Intent intent = new Intent(photoReviewListActivity, PhotoReviewDetailActivity.class);
                // The integer argument becomes the position extra, first becomes pb_com_cd, and
                // second becomes pid.
                intent.putExtra("position", intValue);
                intent.putExtra("pb_com_cd", this.first);
                // endNum is read from the list's view model when the callback runs, not when it is
                // built.
                intent.putExtra("endNum", photoReviewListActivity.getViewModel().endNum);
                intent.putExtra("pid", this.second);
                intent.putExtra("no", "No");
                photoReviewListActivity.startActivity(intent);
                yield Unit.INSTANCE;
            }
            default -> {
                Product product = (Product) value;
                yield ProductActivity.onProductLoaded((ProductActivity) target, this.first, this.second, product);
            }
        };
    }
}
