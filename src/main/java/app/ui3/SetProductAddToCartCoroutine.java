/*
 * Records an add-to-cart event for one product with two tracking calls that share the same tabs
 * list and product. Analytics.trackProduct gets the tabs, the product and "N", then
 * logAddCartItems gets the activity, the product and the tabs. invoke builds a copy via create and
 * runs invokeSuspend at once, without suspending.
 */
package app.ui3;

import com.norronia.mall.base.Product;
import com.norronia.mall.view.ProductActivity;
import app.analytics.Analytics;
import app.analytics.BrazeEvents;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import java.util.List;

public final class SetProductAddToCartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductActivity activity;
    public final Product product;
    public final List tabs;

    /**
     * Parameter order is continuation, product, activity, list, unlike the other coroutine classes
     * here. create passes the arguments back in this same order.
     */
    public SetProductAddToCartCoroutine(Continuation continuation, Product product, ProductActivity productActivity, List list) {
        super(2, continuation);
        this.tabs = list;
        this.product = product;
        this.activity = productActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetProductAddToCartCoroutine setProductAddToCartCoroutine = (SetProductAddToCartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setProductAddToCartCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetProductAddToCartCoroutine(continuation, this.product, this.activity, this.tabs);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Product product = this.product;
        // trackProduct runs before logAddCartItems. Both receive the same list and product objects
        // as captured at construction.
        Analytics.trackProduct(this.tabs, product, "N");
        BrazeEvents.logAddCartItems(this.activity, product, this.tabs);
        return Unit.INSTANCE;
    }
}
