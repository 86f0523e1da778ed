/*
 * Loads the footer event image of a TabSpecialActivity from a URL inside a coroutine, or calls
 * showFooterFallback when the URL is missing. The Glide request caches on disk with
 * DiskCacheStrategy.ALL, center-crops, falls back to the clock icon drawable on error and reports
 * to an ActivityVisibilityHandler built with 3.
 */
package app.ui3;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norronia.mall.R;
import com.norronia.mall.view.TabSpecialActivity;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

public final class TabSpecialImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TabSpecialActivity activity;
    public final String imageUrl;

    public TabSpecialImageCoroutine(String str, TabSpecialActivity tabSpecialActivity, Continuation continuation) {
        super(2, continuation);
        this.imageUrl = str;
        this.activity = tabSpecialActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new continuation gets a copy holding the same URL and activity.
        return new TabSpecialImageCoroutine(this.imageUrl, this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // invoke runs the copied body straight away and returns Unit, whatever the body does.
        TabSpecialImageCoroutine tabSpecialImageCoroutine = (TabSpecialImageCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        tabSpecialImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before any view is touched.
        ResultKt.throwOnFailure(obj);
        String str = this.imageUrl;
        TabSpecialActivity tabSpecialActivity = this.activity;
        // Null and empty URLs both take the fallback path, so Glide is never handed an empty
        // string.
        if (str == null || str.length() == 0) {
            tabSpecialActivity.showFooterFallback();
        } else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(tabSpecialActivity.getBinding().footer.eventImage.getContext()).load(str).diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop()).error(R.drawable.clock_icon)).listener(new ActivityVisibilityHandler(tabSpecialActivity, 3)).into(tabSpecialActivity.getBinding().footer.eventImage);
        }
        return Unit.INSTANCE;
    }
}
