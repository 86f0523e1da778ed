/*
 * Coroutine body that makes the Lottie view on SpecialActivity visible and starts its animation. A
 * DelayedAction of kind 3 is left as the view's only animator listener.
 */
package app.ui3;

import android.view.View;
import com.norronia.mall.view.SpecialActivity;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SpecialInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpecialActivity activity;

    public SpecialInitCoroutine(SpecialActivity specialActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = specialActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SpecialInitCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance bound to the continuation and runs the body once.
        SpecialInitCoroutine specialInitCoroutine = (SpecialInitCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        specialInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SpecialActivity activity = this.activity;
        // Old listeners are removed first, so running this body again does not stack DelayedAction
        // listeners.
        activity.getBinding().lottieAnimationView.removeAllAnimatorListeners();
        // The listener is attached before playAnimation, so it is in place when this run starts.
        activity.getBinding().lottieAnimationView.addAnimatorListener(new DelayedAction(activity, 3));
        activity.getBinding().lottieAnimationView.setVisibility(View.VISIBLE);
        activity.getBinding().lottieAnimationView.playAnimation();
        return Unit.INSTANCE;
    }
}
