/*
 * Runs as a coroutine body that the caller launches with ProductActivity. Each invoke makes a
 * fresh copy through create, bound to the same activity, and runs its body once with Unit. The
 * body has no suspension points, so the listener swap, the visibility change and the playback all
 * happen in one pass.
 */
package app.ui3;

import android.view.View;
import com.norronia.mall.view.ProductActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Shows and plays the banner animation on ProductActivity (ProductTask kind 6: a page starting, a cart add).
 */
public final class ProductInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductActivity activity;

    public ProductInitCoroutine(ProductActivity productActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = productActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ProductInitCoroutine productInitCoroutine = (ProductInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        productInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProductInitCoroutine(this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ProductActivity activity = this.activity;
        // Clearing earlier listeners first keeps repeated launches from stacking DelayedAction
        // listeners on the same view.
        activity.getBinding().bannerAnimation.removeAllAnimatorListeners();
        // The listener is attached before playAnimation, so its callbacks cover this playback.
        activity.getBinding().bannerAnimation.addAnimatorListener(new DelayedAction(activity, 2));
        activity.getBinding().bannerAnimation.setVisibility(View.VISIBLE);
        activity.getBinding().bannerAnimation.playAnimation();
        return Unit.INSTANCE;
    }
}
