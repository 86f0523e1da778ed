/*
 * Shows a ProductFragment dialog over the held list on a SpecialActivity, as a suspend lambda that
 * never suspends. invoke makes a fresh instance through create, bound to the given continuation,
 * then runs its invokeSuspend at once with Unit. The body finishes in one step and returns Unit.
 */
package app.ui3;

import dialogs.ProductFragment;

import com.norronia.mall.view.SpecialActivity;

import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Passes a new ProductFragment built over items to show() with the activity's fragment
 * manager and an empty tag.
 */
public final class ShowDeliveryTrackingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final SpecialActivity activity;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives.
     */
    public ShowDeliveryTrackingCoroutine(List list, SpecialActivity specialActivity, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.activity = specialActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy receives the same list reference.
        return new ShowDeliveryTrackingCoroutine(this.items, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowDeliveryTrackingCoroutine showDeliveryTrackingCoroutine = (ShowDeliveryTrackingCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        showDeliveryTrackingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so no fragment is shown in that case.
        ResultKt.throwOnFailure(result);
        // The empty tag gives no useful name to find this fragment later through the fragment
        // manager.
        new ProductFragment(this.items).show(this.activity.getSupportFragmentManager(), "");
        return Unit.INSTANCE;
    }
}
