package app.ui3;

import app.coroutines.SuspendLambda;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norronia.mall.R;
import com.norronia.mall.view.TabSpecialActivity;
import functions.BiCallback;
import imagecache.CacheStrategy;
import concurrency.CoroutineScope;
import suspending.Continuation;
import results.ResultKt;
import core.Unit;

/**
 * Loads the footer event image of TabSpecialActivity from imageUrl.
 */
public final class TabSpecialImageCoroutine extends SuspendLambda implements BiCallback {
    public final TabSpecialActivity activity;
    public final String imageUrl;

    public TabSpecialImageCoroutine(String str, TabSpecialActivity tabSpecialActivity, Continuation continuation) {
        super(2, continuation);
        this.imageUrl = str;
        this.activity = tabSpecialActivity;
    }

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new TabSpecialImageCoroutine(this.imageUrl, this.activity, continuation);
    }

    @Override // functions.BiCallback
    public final Object invoke(Object obj, Object continuation) {
        TabSpecialImageCoroutine tabSpecialImageCoroutine = (TabSpecialImageCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        tabSpecialImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.imageUrl;
        TabSpecialActivity tabSpecialActivity = this.activity;
        // A null or empty URL shows the fallback footer and starts no request. Otherwise Glide
        // loads into footer.eventImage using that view's context, with ActivityVisibilityHandler
        // type 3 attached.
        if (str == null || str.length() == 0) {
            tabSpecialActivity.showFooterFallback();
        } else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(tabSpecialActivity.getBinding().footer.eventImage.getContext()).load(str).d(CacheStrategy.ALL)).p()).e(R.drawable.clock_icon)).D(new ActivityVisibilityHandler(tabSpecialActivity, 3)).C(tabSpecialActivity.getBinding().footer.eventImage);
        }
        return Unit.INSTANCE;
    }
}
