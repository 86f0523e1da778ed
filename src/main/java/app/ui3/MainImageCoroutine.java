/*
 * Fills MainActivity's footer event image from a URL inside a coroutine, or calls
 * showFooterFallback when no URL is given. Glide loads the image with full disk caching,
 * center-crops it, shows the clock icon drawable on error and reports the result to an
 * ActivityVisibilityHandler built with 0.
 */
package app.ui3;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norronia.mall.R;
import com.norronia.mall.view.MainActivity;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

public final class MainImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final String imageUrl;

    public MainImageCoroutine(String str, MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.imageUrl = str;
        this.activity = mainActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainImageCoroutine(this.imageUrl, this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // invoke runs the body synchronously and always returns Unit.
        MainImageCoroutine mainImageCoroutine = (MainImageCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        mainImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.imageUrl;
        MainActivity mainActivity = this.activity;
        // A null URL and an empty URL are treated the same: neither starts a Glide request, and
        // the footer fallback runs instead.
        if (str == null || str.length() == 0) {
            mainActivity.showFooterFallback();
        } else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mainActivity.getBinding().footer.eventImage.getContext()).load(str).diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop()).error(R.drawable.clock_icon)).listener(new ActivityVisibilityHandler(mainActivity, 0)).into(mainActivity.getBinding().footer.eventImage);
        }
        return Unit.INSTANCE;
    }
}
