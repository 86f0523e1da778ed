/*
 * Seven-argument callback that sends a user's profile values into an email check on the login view
 * model. The kind only picks the mode number given to KakaoLoginCallback: kind 0 passes 0, kind 1
 * passes 2 and any other kind passes 1.
 */
package app.ui3;

import com.norronia.mall.view.LoginActivity;
import kotlin.jvm.functions.Function7;
import kotlin.Unit;

public final class LoginLinkHandler implements Function7<String, String, Long, String, String, String, String, Object> {
    public final int kind;
    public final LoginActivity activity;

    public LoginLinkHandler(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(String id, String email, Long timestamp, String name, String nickname, String profileImage, String phone) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Without an email no check is made and the other values are dropped. Unit.INSTANCE is
                // returned either way.
                if (email != null) {
                    LoginActivity loginActivity = this.activity;
                    // All seven values, plus the activity and the mode, travel with the callback.
                    // checkEmail itself receives only the email.
                    loginActivity.getViewModel().checkEmail(email, new KakaoLoginCallback(loginActivity, id, email, timestamp, name, nickname, profileImage, phone, 0));
                }
                return unit;
            case 1:
                if (email != null) {
                    LoginActivity loginActivity2 = this.activity;
                    // Kind 1 maps to mode 2, not 1.
                    loginActivity2.getViewModel().checkEmail(email, new KakaoLoginCallback(loginActivity2, id, email, timestamp, name, nickname, profileImage, phone, 2));
                }
                return unit;
            default:
                if (email != null) {
                    LoginActivity loginActivity3 = this.activity;
                    loginActivity3.getViewModel().checkEmail(email, new KakaoLoginCallback(loginActivity3, id, email, timestamp, name, nickname, profileImage, phone, 1));
                }
                return unit;
        }
    }
}
