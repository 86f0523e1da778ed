package app.ui3;

import android.webkit.WebView;

import com.norronia.mall.base.UserData;
import com.norronia.mall.view.LoginActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Passes the stored ID and password to the page's goBioLoginCk function through a javascript: URL.
 */
public final class BioLoginCallback implements Function0 {
    public final UserData userData;
    public final LoginActivity activity;

    public BioLoginCallback(LoginActivity loginActivity, UserData userData) {
        this.activity = loginActivity;
        this.userData = userData;
    }

    public final Object invoke() {
        LoginActivity loginActivity = this.activity;
        WebView webView = loginActivity.getBinding().webView;
        UserData userData = this.userData;
        // Both values are escaped so that a quote cannot end the single-quoted string early. A
        // null value becomes the text null.
        String temp = "javascript:goBioLoginCk('" + escapeJs(userData.getUserID()) + "','" + escapeJs(userData.getUserPW()) + "')";
        webView.loadUrl(temp);
        return Unit.INSTANCE;
    }

    // escapes a value for use inside a single-quoted JavaScript string in a javascript: URL
    private static String escapeJs(String value) {
        // Backslashes must be doubled first. Otherwise the backslash added before each quote would
        // be doubled as well. Percent signs are encoded last because the URL is percent-decoded.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                .replace("%", "%25");
    }
}
