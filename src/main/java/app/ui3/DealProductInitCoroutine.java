package app.ui3;

import com.norronia.mall.base.UtilKt;
import com.norronia.mall.view.DealProductActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * After a cart request went through (DealProductTask kind 5, after CartAddCallback or a cart request): a message says so (the badge follows the cart count).
 */
public final class DealProductInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DealProductActivity activity;

    public DealProductInitCoroutine(DealProductActivity dealProductActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = dealProductActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DealProductInitCoroutine coroutine = (DealProductInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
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
        UtilKt.toast(activity, "장바구니에 상품을 담았습니다.");
        return Unit.INSTANCE;
    }
}
