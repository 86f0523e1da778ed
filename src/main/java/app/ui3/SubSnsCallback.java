package app.ui3;

import androidx.lifecycle.S_2;

import com.norronia.mall.view.SubActivity;
import com.norronia.mall.viewmodel.SubViewModel;
import app.functions.LoginCallbackHandler;
import app.lang.UnitObject;
import app.scope.CoroutineBuilders;
import app.session.KakaoUserFetcher;

/**
 * After an SNS login returns profile data, fetches user details in the view model's scope and
 * hands them to SubSnsAuthCallback.
 */
public final class SubSnsCallback implements LoginCallbackHandler {
    public final int mode;
    public final SubActivity activity;

    public SubSnsCallback(SubActivity subActivity, int mode) {
        this.mode = mode;
        this.activity = subActivity;
    }

    @Override
    public final Object invoke(String uid, String email, Long userSeq, String mobile, String name, String birthDate, String gender) {
        int i;
        UnitObject unitObject = UnitObject.INSTANCE;
        SubActivity subActivity = this.activity;
        // The mode mapping is inverted. Mode 0 leads to callback mode 1 (connect) and any other
        // mode to callback mode 0 (auth).
        switch (mode) {
            default:
                i = SubActivity.DEFAULT_CODE;
                // Without an email, nothing is fetched and no page function is called.
                if (email != null) {
                    SubViewModel subViewModel = subActivity.getViewModel();
                    SubSnsAuthCallback subSnsAuthCallback = new SubSnsAuthCallback(subActivity, uid, email, userSeq, mobile, name, birthDate, gender, 0);
                    CoroutineBuilders.launch(S_2.i(subViewModel), null, new KakaoUserFetcher(null, subViewModel, subSnsAuthCallback, email), 3);
                }
                return unitObject;
            case 0:
                i = SubActivity.DEFAULT_CODE;
                if (email != null) {
                    SubViewModel subViewModel2 = subActivity.getViewModel();
                    SubSnsAuthCallback subSnsAuthCallback2 = new SubSnsAuthCallback(subActivity, uid, email, userSeq, mobile, name, birthDate, gender, 1);
                    CoroutineBuilders.launch(S_2.i(subViewModel2), null, new KakaoUserFetcher(null, subViewModel2, subSnsAuthCallback2, email), 3);
                }
                return unitObject;
        }
    }
}
