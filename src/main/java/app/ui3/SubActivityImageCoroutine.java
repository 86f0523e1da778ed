package app.ui3;

import com.norronia.mall.R;
import com.norronia.mall.view.SubActivity;
import app.cache.CacheStrategy;
import app.continuation.Continuation;
import app.functions.BiCallback;
import app.coroutines.SuspendLambda;
import app.lang.UnitObject;
import app.scope.CoroutineScope;
import app.result.ResultKt;

/**
 * Puts an image from url into the title-bar icon, or shows the recent icon when there is no url.
 */
public final class SubActivityImageCoroutine extends SuspendLambda implements BiCallback {
    public final String url;
    public final SubActivity activity;

    public SubActivityImageCoroutine(String str, SubActivity subActivity, Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.activity = subActivity;
    }

    @Override // app.functions.BiCallback
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance tied to the given continuation and runs it at once. The result is
        // always Unit.
        SubActivityImageCoroutine subActivityImageCoroutine = (SubActivityImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitObject unit = UnitObject.instance;
        subActivityImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubActivityImageCoroutine(this.url, this.activity, continuation);
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final String str = this.url;
        final SubActivity subActivity = this.activity;
        // A null url and an empty url both take the fallback branch, and no image request is made.
        if (str != null && str.length() != 0) {
            // Glide loads url with the CacheStrategy.PRESET setting and R.drawable.clock_icon
            // passed to the request. SubActivityListener code 2 is attached before the target view
            // is set.
            int i = SubActivity.DEFAULT_CODE;
            ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) com.bumptech.glide.b_2.d(subActivity.getBinding().titleBar.iconImage.getContext()).m(str).d(CacheStrategy.PRESET)).p()).e(R.drawable.clock_icon)).D(new SubActivityListener(subActivity, 2)).C(subActivity.getBinding().titleBar.iconImage);
        } else {
            subActivity.showRecentIcon();
        }
        return UnitObject.instance;
    }
}
