package app.ui3;

import com.norronia.mall.view.DealProductActivity;
import app.continuation.Continuation;
import app.functions.BiCallback;
import app.coroutines.SuspendLambda;
import app.lang.UnitObject;
import app.scope.CoroutineScope;
import app.result.ResultKt;

/**
 * Shows and plays the banner animation on DealProductActivity.
 */
public final class DealBannerCoroutine extends SuspendLambda implements BiCallback {
    public final DealProductActivity activity;

    public DealBannerCoroutine(DealProductActivity dealProductActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = dealProductActivity;
    }

    @Override // app.functions.BiCallback
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance tied to the given continuation and runs it at once. The result is
        // always Unit.
        DealBannerCoroutine dealBannerCoroutine = (DealBannerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitObject unit = UnitObject.instance;
        dealBannerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new DealBannerCoroutine(this.activity, continuation);
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = DealProductActivity.UNUSED_INT;
        DealProductActivity activity = this.activity;
        // The listener is added before the view turns visible and playback starts. DelayedAction
        // code 0 is the DealProductActivity variant.
        activity.getBinding().bannerAnimation.addAnimatorListener(new DelayedAction(activity, 0));
        activity.getBinding().bannerAnimation.setVisibility(0);
        activity.getBinding().bannerAnimation.playAnimation();
        return UnitObject.instance;
    }
}
