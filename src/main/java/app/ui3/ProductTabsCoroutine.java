/*
 * Asks ProductActivity to find four page elements by id and hands each lookup its own
 * ProductViewHandler, with types 7 to 10 in call order. invoke makes a copy via create and runs
 * invokeSuspend straight away; invokeSuspend itself has no suspension point.
 */
package app.ui3;

import com.norronia.mall.view.ProductActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ProductTabsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductActivity activity;

    public ProductTabsCoroutine(ProductActivity productActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = productActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ProductTabsCoroutine productTabsCoroutine = (ProductTabsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        productTabsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProductTabsCoroutine(this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ProductActivity activity = this.activity;
        // Each element id is paired with one handler type (tab-product-detail 7, detailDiv 8,
        // pr_review_list_div 9, product-qna 10). Changing either value means keeping the pair
        // together.
        ProductActivity.scrollToElementById(activity, "tab-product-detail", new ProductViewHandler(activity, 7));
        ProductActivity.scrollToElementById(activity, "detailDiv", new ProductViewHandler(activity, 8));
        ProductActivity.scrollToElementById(activity, "pr_review_list_div", new ProductViewHandler(activity, 9));
        ProductActivity.scrollToElementById(activity, "product-qna", new ProductViewHandler(activity, 10));
        return Unit.INSTANCE;
    }
}
