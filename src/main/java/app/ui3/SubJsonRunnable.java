/*
 * Applies a JSON message to SubActivity when run. Mode 0 stores CART_CNT in the view model and
 * then loads recommended products with the IS_LOGIN value. Any other mode reads url and navigates
 * to it. JSON errors leave run as unchecked throws.
 */
package app.ui3;

import com.norronia.mall.base.UtilKt;
import com.norronia.mall.view.SubActivity;

import org.json.JSONObject;

public final class SubJsonRunnable implements Runnable {
    public final String json;
    public final SubActivity activity;
    public final int mode;

    public SubJsonRunnable(SubActivity subActivity, String json, int mode) {
        this.mode = mode;
        this.activity = subActivity;
        this.json = json;
    }

    public final void run() {
        String cartCount;
        String isLoggedIn;
        try {
            SubActivity activity = this.activity;
            String json = this.json;
            switch (this.mode) {
                case 0:
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing CART_CNT or malformed JSON throws here, and the
                    // recommended-product load is skipped.
                    cartCount = jsonObject.get("CART_CNT").toString();
                    activity.getViewModel().getReviewState().setValue(cartCount);
                    try {
                        JSONObject jsonObject2 = new JSONObject(json);
                        // IS_LOGIN is optional: when it is absent, the callback gets an empty
                        // string instead of the run aborting.
                        Object obj = jsonObject2.get("IS_LOGIN");
                        isLoggedIn = obj.toString();
                    } catch (Exception e) {
                        UtilKt.log("IS_LOGIN exception");
                        isLoggedIn = "";
                    }

                    activity.getViewModel().loadRecommendedProducts(new UserLoginCallback(isLoggedIn, 9, activity));
                    return;
                default:
                    JSONObject obj2 = new JSONObject(json);
                    // A missing url key throws JSONException, which is rethrown below.
                    String url = obj2.getString("url").toString();
                    activity.moveUrl(url);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the outer throw only lets the compiler see that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
