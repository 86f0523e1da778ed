/*
 * Coroutine body that shows and plays the loading animation on SubActivity. create builds a fresh
 * instance for each start, and invoke creates one and runs its body at once. invokeSuspend does
 * the work without ever suspending.
 */
package app.ui3;

import android.view.View;
import com.norronia.mall.view.SubActivity;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SubActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubActivity activity;

    public SubActivityCoroutine(SubActivity subActivity, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.activity = subActivity;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new SubActivityCoroutine(this.activity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        SubActivityCoroutine coroutine = (SubActivityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitObject = Unit.INSTANCE;
        coroutine.invokeSuspend(unitObject);
        return unitObject;
    }

    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before any view is touched.
        ResultKt.throwOnFailure(obj);
        SubActivity subActivity = this.activity;
        // Clearing the listeners first keeps repeated runs from stacking SubActivityListener
        // instances on the same view.
        subActivity.getBinding().loadingView.removeAllAnimatorListeners();
        subActivity.getBinding().loadingView.addAnimatorListener(new SubActivityListener(subActivity, 4));
        subActivity.getBinding().loadingView.setVisibility(View.VISIBLE);
        subActivity.getBinding().loadingView.playAnimation();
        return Unit.INSTANCE;
    }
}
