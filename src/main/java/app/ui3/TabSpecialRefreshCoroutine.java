/*
 * Replays the Lottie animation on TabSpecialActivity inside a coroutine. It makes the view visible
 * and attaches a DelayedAction listener built with 5 before playing. create copies the activity
 * into a new instance, and invoke runs it immediately.
 */
package app.ui3;

import android.view.View;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.norronia.mall.view.TabSpecialActivity;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

public final class TabSpecialRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TabSpecialActivity activity;

    public TabSpecialRefreshCoroutine(TabSpecialActivity tabSpecialActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = tabSpecialActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new TabSpecialRefreshCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        TabSpecialRefreshCoroutine tabSpecialRefreshCoroutine = (TabSpecialRefreshCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        tabSpecialRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TabSpecialActivity tabSpecialActivity = this.activity;
        // Clearing all existing animator listeners first keeps repeated runs from stacking
        // DelayedAction listeners, so each play notifies just one; it also drops any listener
        // attached elsewhere.
        tabSpecialActivity.getBinding().lottieAnimationView.removeAllAnimatorListeners();
        tabSpecialActivity.getBinding().lottieAnimationView.addAnimatorListener(new DelayedAction(tabSpecialActivity, 5));
        // The view is made visible before playAnimation is called, so the animation is shown from
        // its first frame.
        tabSpecialActivity.getBinding().lottieAnimationView.setVisibility(View.VISIBLE);
        tabSpecialActivity.getBinding().lottieAnimationView.playAnimation();
        return Unit.INSTANCE;
    }
}
