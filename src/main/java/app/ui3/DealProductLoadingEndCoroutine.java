package app.ui3;

import com.norronia.mall.view.DealProductActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The page finished loading (DealProductTask kind 6): marked loaded.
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
        activity.getViewModel().isPageLoaded = true;
        return Unit.INSTANCE;
    }
}
