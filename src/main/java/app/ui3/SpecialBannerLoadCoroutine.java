/*
 * Coroutine body that loads a banner image into the SpecialActivity footer, or refreshes the login
 * buttons when there is no image URL. The URL and activity are captured at construction and copied
 * into each instance that create makes.
 */
package app.ui3;

import com.norronia.mall.R;
import com.norronia.mall.view.SpecialActivity;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class SpecialBannerLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final SpecialActivity activity;

    public SpecialBannerLoadCoroutine(String str, SpecialActivity specialActivity, Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.activity = specialActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SpecialBannerLoadCoroutine(this.url, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke makes a fresh instance and runs its body once with Unit.INSTANCE, which
        // throwOnFailure lets through.
        SpecialBannerLoadCoroutine specialBannerLoadCoroutine = (SpecialBannerLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        specialBannerLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String str = this.url;
        SpecialActivity specialActivity = this.activity;
        // A null or empty URL skips Glide and calls updateLoginButtons instead. Otherwise the
        // image is fetched without disk caching and center-cropped, with clock_icon as the error
        // image. An ActivityVisibilityHandler of kind 1 listens to the request before the image
        // goes into footerImage.
        if (str != null && str.length() != 0) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(specialActivity.getBinding().footer.footerImage
                    .getContext()).load(str).diskCacheStrategy(DiskCacheStrategy.NONE)).centerCrop()).error(R.drawable.clock_icon)).listener(new ActivityVisibilityHandler(specialActivity, 1)).into(specialActivity.getBinding().footer.footerImage);
        } else {
            specialActivity.updateLoginButtons();
        }
        return Unit.INSTANCE;
    }
}
