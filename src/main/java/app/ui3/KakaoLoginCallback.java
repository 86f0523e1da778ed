/*
 * Receives the Kakao user after a lookup and calls a page function in the login WebView. The call
 * carries the account fields captured at construction plus the user's CI. The mode picks connect
 * (0), join (1) or login (any other value). Every text field passes through escapeJs before it is
 * placed between quotes. When the user is null no script is loaded, and every path returns Unit.
 */
package app.ui3;

import com.norronia.mall.base.User;
import com.norronia.mall.base.UtilKt;
import com.norronia.mall.view.LoginActivity;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class KakaoLoginCallback implements Function1 {
    public final int mode;
    public final LoginActivity activity;
    public final String uid;
    public final String email;
    public final Long userSeq;
    public final String mobile;
    public final String name;
    public final String birthDate;
    public final String gender;

    public KakaoLoginCallback(LoginActivity loginActivity, String uid, String email, Long userSeq, String mobile, String name, String birthDate, String gender, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
        this.uid = uid;
        this.email = email;
        this.userSeq = userSeq;
        this.mobile = mobile;
        this.name = name;
        this.birthDate = birthDate;
        this.gender = gender;
    }

    public final Object invoke(Object obj) {
        User user = (User) obj;
        // The fields are escaped once up front, so all three branches share the same escaped
        // values.
        Unit unitObject = Unit.INSTANCE;
        String gender = escapeJs(this.gender);
        String birthDate = escapeJs(this.birthDate);
        String name = escapeJs(this.name);
        String mobile = escapeJs(this.mobile);
        // userSeq is a Long, so it is appended as its digits or as the text null and needs no
        // escaping.
        Long userSeq = this.userSeq;
        String email = escapeJs(this.email);
        String uid = escapeJs(this.uid);
        LoginActivity loginActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (user != null) {
                    StringBuilder sb = new StringBuilder("javascript:goAppSNSConnect('kakao','connect','");
                    sb.append(uid);
                    sb.append("','");
                    sb.append(email);
                    sb.append("', '");
                    sb.append(userSeq);
                    sb.append("', '");
                    sb.append(mobile);
                    sb.append("', '");
                    // The CI comes from the fetched user rather than from the constructor, so it
                    // is escaped here on its own.
                    sb.append(name).append("', '").append(escapeJs(user.getKakaoAccount().getCi())).append("', '");
                    // After the two fixed arguments the call has eight quoted ones, in this order:
                    // uid, email, userSeq, mobile, name, CI, birth date and gender.
                    loginActivity.getBinding().webView.loadUrl(sb.append(birthDate).append("', '").append(gender).append("')").toString());
                }
                return unitObject;
            case 1:
                if (user != null) {
                    StringBuilder sb2 = new StringBuilder("javascript:goAppSNSJoin('kakao','join','");
                    sb2.append(uid);
                    sb2.append("','");
                    sb2.append(email);
                    sb2.append("', '");
                    sb2.append(userSeq);
                    sb2.append("', '");
                    sb2.append(mobile);
                    sb2.append("', '");
                    sb2.append(name).append("', '").append(escapeJs(user.getKakaoAccount().getCi())).append("', '");
                    loginActivity.getBinding().webView.loadUrl(sb2.append(birthDate).append("', '").append(gender).append("')").toString());
                }
                return unitObject;
            default:
                if (user != null) {
                    // Only the login branch logs the user object.
                    UtilKt.log("카카오 info : " + user);
                    StringBuilder sb3 = new StringBuilder("javascript:goAppSNSLogin('kakao','login','");
                    sb3.append(uid);
                    sb3.append("','");
                    sb3.append(email);
                    sb3.append("', '");
                    sb3.append(userSeq);
                    sb3.append("', '");
                    sb3.append(mobile);
                    sb3.append("', '");
                    sb3.append(name).append("', '").append(escapeJs(user.getKakaoAccount().getCi())).append("', '");
                    loginActivity.getBinding().webView.loadUrl(sb3.append(birthDate).append("', '").append(gender).append("')").toString());
                }
                return unitObject;
        }
    }

    // escapes a value for use inside a quoted JavaScript string in a javascript: URL
    private static String escapeJs(String value) {
        // A null field stays null, and StringBuilder later appends it as the text null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Quotes, backslash, percent, angle brackets, control characters and the two
            // JavaScript line separators are rewritten; every other character is copied as is.
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
