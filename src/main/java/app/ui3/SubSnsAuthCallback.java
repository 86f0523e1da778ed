/*
 * Receives the Kakao user for SubActivity and calls a page function in its WebView with the
 * captured account fields and the user's CI. Mode 0 calls goAppSNSAuth with 'auth', and any other
 * mode calls goAppSNSConnect with 'connect'. Text fields are escaped by escapeJs first. A null
 * user leaves the page untouched.
 */
package app.ui3;

import com.norronia.mall.base.User;
import com.norronia.mall.view.SubActivity;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.norronia.mall.base.UtilKt;

public final class SubSnsAuthCallback implements Function1 {
    public final int mode;
    public final SubActivity activity;
    public final String uid;
    public final String email;
    public final Long userSeq;
    public final String mobile;
    public final String name;
    public final String birthDate;
    public final String gender;

    public SubSnsAuthCallback(SubActivity subActivity, String uid, String email, Long userSeq, String mobile, String name, String birthDate, String gender, int mode) {
        this.mode = mode;
        this.activity = subActivity;
        this.uid = uid;
        this.email = email;
        this.userSeq = userSeq;
        this.mobile = mobile;
        this.name = name;
        this.birthDate = birthDate;
        this.gender = gender;
    }

    public final Object invoke(Object obj) {
        StringBuilder sb;
        User user = (User) obj;
        Unit unitObject = Unit.INSTANCE;
        String gender = escapeJs(this.gender);
        String birthDate = escapeJs(this.birthDate);
        String name = escapeJs(this.name);
        String mobile = escapeJs(this.mobile);
        // userSeq is not escaped: as a Long it prints only as digits or as the text null.
        Long userSeq = this.userSeq;
        String email = escapeJs(this.email);
        String uid = escapeJs(this.uid);
        SubActivity subActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (user != null) {
                    sb = new StringBuilder("javascript:goAppSNSAuth('kakao','auth','");
                    sb.append(uid);
                    sb.append("','");
                    sb.append(email);
                    sb.append("', '");
                    sb.append(userSeq);
                    sb.append("', '");
                    sb.append(mobile);
                    sb.append("', '");
                    // The CI is read from the fetched user, so it is escaped separately from the
                    // constructor fields.
                    sb.append(name).append("', '").append(escapeJs(user.getKakaoAccount().getCi())).append("', '");
                    // The arguments come in this order, each single-quoted: uid, email, userSeq,
                    // mobile, name, CI, birth date, gender.
                    subActivity.getBinding().webView.loadUrl(sb.append(birthDate).append("', '").append(gender).append("')").toString());
                }
                return unitObject;
            default:
                if (user != null) {
                    StringBuilder sb2 = new StringBuilder("javascript:goAppSNSConnect('kakao','connect','");
                    sb2.append(uid);
                    sb2.append("','");
                    sb2.append(email);
                    sb2.append("', '");
                    sb2.append(userSeq);
                    sb2.append("', '");
                    sb2.append(mobile);
                    sb2.append("', '");
                    sb2.append(name).append("', '").append(escapeJs(user.getKakaoAccount().getCi())).append("', '");
                    // The argument order is the same as in the auth call; only the function name
                    // and the action differ.
                    subActivity.getBinding().webView.loadUrl(sb2.append(birthDate).append("', '").append(gender).append("')").toString());
                }
                return unitObject;
        }
    }

    // escapes a value for use inside a quoted JavaScript string in a javascript: URL
    private static String escapeJs(String value) {
        // Null stays null; appending it later writes the text null between the quotes.
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // This catches characters that could end the string, start an escape, trigger
            // percent-decoding, or break a line or a tag.
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
