package app.ui3;

import com.norronia.mall.view.ProductActivity;
import app.continuation.Continuation;
import app.functions.BiCallback;
import app.coroutines.SuspendLambda;
import app.lang.UnitObject;
import app.scope.CoroutineScope;
import app.result.ResultKt;

/**
 * Shows and plays the banner animation on ProductActivity.
 */
public final class ProductBannerCoroutine extends SuspendLambda implements BiCallback {
    public final ProductActivity activity;

    public ProductBannerCoroutine(ProductActivity productActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = productActivity;
    }

    @Override // app.functions.BiCallback
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance tied to the given continuation and runs it at once. The result is
        // always Unit.
        ProductBannerCoroutine productBannerCoroutine = (ProductBannerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitObject unit = UnitObject.instance;
        productBannerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProductBannerCoroutine(this.activity, continuation);
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = ProductActivity.defaultValue;
        ProductActivity activity = this.activity;
        // The listener is added before the view turns visible and playback starts. DelayedAction
        // code 2 is the ProductActivity variant.
        activity.getBinding().bannerAnimation.addAnimatorListener(new DelayedAction(activity, 2));
        activity.getBinding().bannerAnimation.setVisibility(0);
        activity.getBinding().bannerAnimation.playAnimation();
        return UnitObject.instance;
    }
}
