/*
 * Hides the loading indicator of a SpecialActivity, as a suspend lambda that never suspends.
 * invoke makes a fresh instance through create, bound to the given continuation, then runs its
 * invokeSuspend with Unit. Because it changes views, it must run on the main thread.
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

/**
 * Coroutine for SpecialActivity that ends the loading state started by SpecialInitCoroutine:
 * the lottie animation stops and the lottie and loading views are hidden.
 */
public final class SpecialLoadingEndCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpecialActivity activity;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives.
     */
    public SpecialLoadingEndCoroutine(SpecialActivity specialActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = specialActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SpecialLoadingEndCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SpecialLoadingEndCoroutine specialLoadingEndCoroutine = (SpecialLoadingEndCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        specialLoadingEndCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any view changes, so the loading views stay visible
        // then.
        ResultKt.throwOnFailure(result);
        SpecialActivity activity = this.activity;
        // The animation is cancelled first, so it is stopped and not only hidden.
        activity.getBinding().lottieAnimationView.cancelAnimation();
        activity.getBinding().lottieAnimationView.setVisibility(View.GONE);
        // GONE also takes the view out of layout, so it no longer takes up space, unlike
        // INVISIBLE.
        activity.getBinding().ivLoading.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
