/*
 * Click listener for the login screen whose kind picks the action. The actions are a back press,
 * loading the cart, search or home URL from Const, or, for any other kind, scrolling the web view
 * to the top. All of them go through the LoginActivity given at construction.
 */
package app.ui3;

import android.view.View;

import com.norronia.mall.base.Const;
import com.norronia.mall.view.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onBackPressedCallback.handleOnBackPressed();
                return;
            case 1:
                {
                    activity.loadUrl(Const.INSTANCE.getCART_URL());
                    return;
                }
            case 2:
                {
                    activity.loadUrl(Const.INSTANCE.getSEARCH_URL());
                    return;
                }
            case 3:
                {
                    // isHomeRequested is set before loadUrl, so it is already true when the home
                    // load begins.
                    activity.getViewModel().isHomeRequested = true;
                    activity.loadUrl(Const.INSTANCE.getHOME_URL());
                    return;
                }
            default:
                {
                    // Scrolls the web view back to the top.
                    activity.getBinding().webView.scrollTo(0, 0);
                    return;
                }
        }
    }
}
