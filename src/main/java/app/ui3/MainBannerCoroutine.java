/*
 * Plays MainActivity's banner animation view once, for example when launched by MainActivityAction
 * code 3. invoke makes a fresh copy with create and runs invokeSuspend straight away, and
 * invokeSuspend does not suspend.
 */
package app.ui3;

import android.view.View;
import com.norronia.mall.view.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class MainBannerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainBannerCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MainBannerCoroutine mainBannerCoroutine = (MainBannerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mainBannerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainBannerCoroutine(this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainActivity activity = this.activity;
        // Clearing the listeners before adding DelayedAction type 1 keeps repeated launches from
        // stacking listeners, so each playback notifies just that one handler.
        activity.getBinding().bannerAnimation.removeAllAnimatorListeners();
        activity.getBinding().bannerAnimation.addAnimatorListener(new DelayedAction(activity, 1));
        // The view is made visible before playback starts, so the animation is on screen from its
        // first frame.
        activity.getBinding().bannerAnimation.setVisibility(View.VISIBLE);
        activity.getBinding().bannerAnimation.playAnimation();
        return Unit.INSTANCE;
    }
}
