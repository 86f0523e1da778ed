package app.ui3;

import com.norronia.mall.view.MainActivity;
import app.continuation.Continuation;
import app.functions.BiCallback;
import app.coroutines.SuspendLambda;
import app.lang.UnitObject;
import app.scope.CoroutineScope;
import app.result.ResultKt;

/**
 * Shows and plays the banner animation on MainActivity.
 */
public final class MainBannerCoroutine extends SuspendLambda implements BiCallback {
    public final MainActivity activity;

    public MainBannerCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override // app.functions.BiCallback
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance tied to the given continuation and runs it at once. The result is
        // always Unit.
        MainBannerCoroutine mainBannerCoroutine = (MainBannerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitObject unit = UnitObject.instance;
        mainBannerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainBannerCoroutine(this.activity, continuation);
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = MainActivity.NONE;
        MainActivity activity = this.activity;
        // The listener is added before the view turns visible and playback starts. DelayedAction
        // code 1 is the MainActivity variant.
        activity.getBinding().bannerAnimation.addAnimatorListener(new DelayedAction(activity, 1));
        activity.getBinding().bannerAnimation.setVisibility(0);
        activity.getBinding().bannerAnimation.playAnimation();
        return UnitObject.instance;
    }
}
