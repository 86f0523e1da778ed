/*
 * A suspend lambda that runs once the deal page ends loading. invoke builds a copy of it through
 * create, tied to the given continuation, and runs invokeSuspend on it with Unit. invokeSuspend
 * first sets the view model's page-loaded flag. It then reads the section offsets at once on this
 * coroutine. Last, it launches the delayed second read as a separate coroutine.
 */
package app.ui3;

import com.norronia.mall.view.DealProductActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The page finished loading (DealProductTask kind 6): marked loaded, then the offsets of the page's tab and review
 * sections are read (DealScrollPositionTask), and read again two seconds on, once the page has settled (DealScrollDelayTask).
 */
public final class DealProductLoadingEndCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DealProductActivity activity;

    public DealProductLoadingEndCoroutine(DealProductActivity dealProductActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = dealProductActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DealProductLoadingEndCoroutine coroutine = (DealProductLoadingEndCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new DealProductLoadingEndCoroutine(this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DealProductActivity activity = this.activity;
        // The flag is set before either offset read, so it is already true while both of them run.
        activity.getViewModel().isPageLoaded = true;
        // This first read is synchronous, so it finishes before the delayed read is launched.
        new DealScrollPositionTask(activity).run();
        // The delayed read runs as its own coroutine in the activity's lifecycleScope, so this
        // lambda returns Unit without waiting. That coroutine is cancelled if the activity is
        // destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new DealScrollDelayTask(activity).run(continuation));
        return Unit.INSTANCE;
    }
}
