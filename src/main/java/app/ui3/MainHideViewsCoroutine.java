/*
 * Hides all of MainActivity's event popup and event banner views, plus the floating event view,
 * when launched as a coroutine body. invoke makes a copy via create and runs invokeSuspend at
 * once; nothing suspends, and the captured activity is the only state.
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

public final class MainHideViewsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainHideViewsCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MainHideViewsCoroutine mainHideViewsCoroutine = (MainHideViewsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mainHideViewsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainHideViewsCoroutine(this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainActivity activity = this.activity;
        // GONE rather than INVISIBLE, so the hidden views also give up their layout space. The
        // seven calls do not depend on each other, so their order does not matter.
        activity.getBinding().eventPopupImage.setVisibility(View.GONE);
        activity.getBinding().eventPopupLayout.setVisibility(View.GONE);
        activity.getBinding().eventPopupButton.setVisibility(View.GONE);
        activity.getBinding().eventBannerImage.setVisibility(View.GONE);
        activity.getBinding().eventBannerLayout.setVisibility(View.GONE);
        activity.getBinding().eventBannerButton.setVisibility(View.GONE);
        // This is the same floating view that ViewRevealRunnable moves, so hiding it here also
        // hides the result of that animation.
        activity.getBinding().eventFloatingView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
