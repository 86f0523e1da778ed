/*
 * Marks the product page as loaded, then starts two passes over its section offsets. One is
 * launched on the activity's lifecycle scope through ProductTabInitTask, and the other runs at
 * once through ProductTabsCoroutine, whose result becomes this coroutine's result.
 */
package app.ui3;

import com.norronia.mall.view.ProductActivity;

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
 * The page finished loading (ProductTask kind 7): marked loaded, then the sections' offsets are read (ProductTabsCoroutine),
 * and read again two seconds on, once the page has settled (ProductTabInitTask).
 */
public final class ProductLoadingEndCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductActivity activity;

    public ProductLoadingEndCoroutine(ProductActivity productActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = productActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it directly. The return
        // value of invokeSuspend is dropped, so this always returns Unit.
        ProductLoadingEndCoroutine coroutine = (ProductLoadingEndCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProductLoadingEndCoroutine(this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ProductActivity activity = this.activity;
        // The flag is set first, before either pass starts.
        activity.getViewModel().isPageLoaded = true;
        // The launched task lives on the lifecycle scope, which cancels it when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ProductTabInitTask(activity).run(continuation));
        // Runs with a null continuation, called directly rather than launched.
        return new ProductTabsCoroutine(activity, null).invokeSuspend(Unit.INSTANCE);
    }
}
