/*
 * A suspend lambda that carries a deal item, a quantity and the page's activity into a coroutine.
 * invoke makes a fresh copy through create, bound to the given continuation, and runs
 * invokeSuspend on it at once with Unit. invokeSuspend passes the three fields, and the lambda
 * itself as continuation, to DealMainPriceTracker.
 */
package app.ui3;

import com.norronia.mall.base.DealProduct;
import com.norronia.mall.view.DealProductActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * After a deal item went into the cart by quantity (DealActionHandler kind 1):
 * the item is tracked as DealMainPriceTracker logs it.
 */
public final class DealCartAddCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DealProduct product;
    public final int quantity;
    public final DealProductActivity activity;

    public DealCartAddCoroutine(DealProduct product, int quantity, DealProductActivity activity, Continuation continuation) {
        // Arity 2 matches the Function2 shape of a launch block: the scope, then the continuation.
        super(2, continuation);
        this.product = product;
        this.quantity = quantity;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each launch gets its own instance, so the stored continuation is never shared between
        // runs.
        DealCartAddCoroutine coroutine = (DealCartAddCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new DealCartAddCoroutine(this.product, this.quantity, this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the incoming result is a failure, before any tracking runs.
        ResultKt.throwOnFailure(obj);
        DealMainPriceTrackerKt.DealMainPriceTracker(this.product, this.quantity, this.activity, this);
        return Unit.INSTANCE;
    }
}
