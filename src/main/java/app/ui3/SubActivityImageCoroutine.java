package app.ui3;

import com.norronia.mall.R;
import com.norronia.mall.view.SubActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Sets the icon in SubActivity's title bar. A non-empty url is loaded with Glide into
 * titleBar.iconImage, centre-cropped to fill the view, and a null or empty url falls back to
 * showRecentIcon. invoke makes a fresh copy with create and runs invokeSuspend, which starts the
 * Glide request and returns without waiting for the image.
 */
public final class SubActivityImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null; invokeSuspend treats null the same as an empty string.
     */
    public final String url;
    public final SubActivity activity;

    public SubActivityImageCoroutine(String str, SubActivity subActivity, Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.activity = subActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SubActivityImageCoroutine subActivityImageCoroutine = (SubActivityImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        subActivityImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubActivityImageCoroutine(this.url, this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final String str = this.url;
        final SubActivity subActivity = this.activity;
        // Any non-empty url goes to Glide, even one that later fails to load; a failed load shows
        // the error drawable rather than taking the else branch.
        if (str != null && str.length() != 0) {
            // Glide loads url with the DiskCacheStrategy.ALL setting and R.drawable.clock_icon
            // passed to the request. ActivityVisibilityHandler type 2 is attached before the target view
            // is set.
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(subActivity.getBinding().titleBar.iconImage.getContext()).load(str).diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop()).error(R.drawable.clock_icon)).listener(new ActivityVisibilityHandler(subActivity, 2)).into(subActivity.getBinding().titleBar.iconImage);
        } else {
            // Reached only when no url was given.
            subActivity.showRecentIcon();
        }
        return Unit.INSTANCE;
    }
}
