/*
 * Receives Kakao account fields for SubActivity and starts KakaoUserFetcher in the view model's
 * scope. The fetcher gets the email and a SubSnsAuthCallback built from the same fields. Mode 0
 * builds that callback in connect mode (1), and any other mode builds it in auth mode (0). With a
 * null email nothing starts.
 */
package app.ui3;

import androidx.lifecycle.ViewModelKt;

import com.norronia.mall.view.SubActivity;
import com.norronia.mall.viewmodel.SubViewModel;
import kotlin.jvm.functions.Function7;
import kotlin.Unit;
import app.session.KakaoUserFetcher;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SubSnsCallback implements Function7<String, String, Long, String, String, String, String, Object> {
    public final int mode;
    public final SubActivity activity;

    public SubSnsCallback(SubActivity subActivity, int mode) {
        this.mode = mode;
        this.activity = subActivity;
    }

    @Override
    public final Object invoke(String uid, String email, Long userSeq, String mobile, String name, String birthDate, String gender) {
        Unit unitObject = Unit.INSTANCE;
        SubActivity subActivity = this.activity;
        // The default label comes first but matches only modes other than 0, because a switch
        // checks every case label before it falls back to default.
        switch (mode) {
            default:
                if (email != null) {
                    SubViewModel subViewModel = subActivity.getViewModel();
                    SubSnsAuthCallback subSnsAuthCallback = new SubSnsAuthCallback(subActivity, uid, email, userSeq, mobile, name, birthDate, gender, 0);
                    // viewModelScope ties the lookup to the view model, so it is cancelled when
                    // the view model is cleared, not when the activity is recreated.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(subViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new KakaoUserFetcher(subViewModel, subSnsAuthCallback, email).invoke(continuation));
                }
                return unitObject;
            case 0:
                if (email != null) {
                    SubViewModel subViewModel2 = subActivity.getViewModel();
                    SubSnsAuthCallback subSnsAuthCallback2 = new SubSnsAuthCallback(subActivity, uid, email, userSeq, mobile, name, birthDate, gender, 1);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(subViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new KakaoUserFetcher(subViewModel2, subSnsAuthCallback2, email).invoke(continuation));
                }
                return unitObject;
        }
    }
}
