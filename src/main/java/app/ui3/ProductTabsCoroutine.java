package app.ui3;

import com.norronia.mall.view.ProductActivity;
import app.continuation.Continuation;
import app.functions.BiCallback;
import app.coroutines.SuspendLambda;
import app.lang.UnitObject;
import app.scope.CoroutineScope;
import app.result.ResultKt;

/**
 * Links each product page section id to its own ProductViewHandler on ProductActivity.
 */
public final class ProductTabsCoroutine extends SuspendLambda implements BiCallback {
    public final ProductActivity activity;

    public ProductTabsCoroutine(ProductActivity productActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = productActivity;
    }

    @Override // app.functions.BiCallback
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance tied to the given continuation and runs it at once. The result is
        // always Unit.
        ProductTabsCoroutine productTabsCoroutine = (ProductTabsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitObject unit = UnitObject.instance;
        productTabsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProductTabsCoroutine(this.activity, continuation);
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ProductActivity activity = this.activity;
        // Each element id is paired with one handler code, 7 to 10 in section order. Keep an id
        // and its code together when you add or reorder sections.
        ProductActivity.scrollToElementById(activity, "tab-product-detail", new ProductViewHandler(activity, 7));
        ProductActivity.scrollToElementById(activity, "detailDiv", new ProductViewHandler(activity, 8));
        ProductActivity.scrollToElementById(activity, "pr_review_list_div", new ProductViewHandler(activity, 9));
        ProductActivity.scrollToElementById(activity, "product-qna", new ProductViewHandler(activity, 10));
        return UnitObject.instance;
    }
}
