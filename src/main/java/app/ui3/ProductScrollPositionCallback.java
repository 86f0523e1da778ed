/*
 * Converts a scroll position reported by page script into a y offset for the product screen and
 * passes that offset to the callback.
 */
package app.ui3;

import android.webkit.ValueCallback;

import com.norronia.mall.view.ProductActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ProductScrollPositionCallback implements ValueCallback {
    public final Function1 callback;
    public final ProductActivity activity;

    public ProductScrollPositionCallback(ProductActivity activity, Function1 resultCallback) {
        this.activity = activity;
        this.callback = resultCallback;
    }

    public final void onReceiveValue(Object obj) {
        String position = (String) obj;
        ProductActivity productActivity = this.activity;

        // A null value and the text null both skip the callback.
        if (position != null && !position.equals("null")) {
            // takes the number after the colon, dropping any fractional part
            List<String> locations = !StringsKt.contains(position, ".", false) ? StringsKt.split(position, new String[]{":", "}"}, false, 0) : StringsKt.split(position, new String[]{":", "."}, false, 0);
            // For {y:120}, splitting on the colon and the closing brace gives {y, 120 and an empty
            // piece, so index 1 is 120. For {y:120.5}, splitting on the colon and the dot also
            // gives 120.
            int scrollLocation = Integer.parseInt(locations.get(1));

            double height = (double) productActivity.getBinding().webView.getHeight();
            int contentHeight = productActivity.getBinding().webView.getContentHeight();
            double ratio = height / contentHeight;
            int scaledLocation = (int) (ratio * scrollLocation);

            // With a view 1000 pixels high, content 2000 high, a header of 100 and a footer of 50,
            // position 120 scales to 60, and the result is 100 + 60 - 50 = 110.
            Integer yPositionWithOffset = Integer.valueOf(productActivity.getBinding().headerLayout.getHeight() + scaledLocation - productActivity.getBinding().footerLayout.getHeight());

            callback.invoke(yPositionWithOffset);
        }
    }
}
