package app.ui3;

import android.view.View;
import com.norronia.mall.view.DealProductActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Shows and plays the banner animation on DealProductActivity (DealProductTask kind 5: a page starting, a cart add).
 */
public final class DealProductInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DealProductActivity activity;

    public DealProductInitCoroutine(DealProductActivity dealProductActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = dealProductActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance tied to the given continuation and runs it at once. The result is
        // always Unit.
        DealProductInitCoroutine dealProductInitCoroutine = (DealProductInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dealProductInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new DealProductInitCoroutine(this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DealProductActivity activity = this.activity;
        // Earlier listeners are cleared, then the listener is added before the view turns visible and
        // playback starts. DelayedAction code 0 is the DealProductActivity variant.
        activity.getBinding().bannerAnimation.removeAllAnimatorListeners();
        activity.getBinding().bannerAnimation.addAnimatorListener(new DelayedAction(activity, 0));
        activity.getBinding().bannerAnimation.setVisibility(View.VISIBLE);
        activity.getBinding().bannerAnimation.playAnimation();
        return Unit.INSTANCE;
    }
}
