/*
 * A coroutine body that records events for a product on ProductActivity. It sends the item list
 * and the product to Analytics.logProducts with the flag N, then to BrazeEvents.logAddCartItems
 * together with the activity. create copies all fields into a new instance, and invoke runs it to
 * completion.
 */
package app.ui3;

import app.analytics.Analytics;
import app.analytics.BrazeEvents;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.norronia.mall.base.Product;
import com.norronia.mall.view.ProductActivity;
import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ProductListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Product product;
    public final ProductActivity activity;
    public final List items;

    public ProductListCoroutine(Continuation continuation, Product product, ProductActivity productActivity, List list) {
        super(2, continuation);
        // items is a raw List whose element type is not fixed here; it is passed unchanged to both
        // logging calls.
        this.items = list;
        this.product = product;
        this.activity = productActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies all three values, so each continuation gets its own instance with the same
        // arguments.
        return new ProductListCoroutine(continuation, this.product, this.activity, this.items);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        ProductListCoroutine productListCoroutine = (ProductListCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        productListCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = this.items;
        Product product = this.product;
        // Analytics is called first, so if logProducts throws, logAddCartItems is never reached.
        Analytics.logProducts(list, product, "N");
        BrazeEvents.logAddCartItems(this.activity, product, list);
        return Unit.INSTANCE;
    }
}
