/*
 * Fills MainActivity's event banner and event popup from one EventData. It sets
 * viewModel.isFirstRun, loads the event image with Glide, and attaches click handlers to both
 * images and both buttons. Image clicks go to MainEventClickListener with variant 1 (banner) or 2
 * (popup) and carry the event data, while button clicks go to MainClickListener codes 18 and 19
 * without it. invoke builds a copy through create and runs the non-suspending invokeSuspend
 * immediately.
 */
package app.ui3;

import com.norronia.mall.base.EventData;
import com.norronia.mall.view.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import io.ralvotro.mpm.event.IMQAOnClickListener;
import com.bumptech.glide.Glide;

public final class MainEventBannerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final EventData data;

    public MainEventBannerCoroutine(MainActivity mainActivity, EventData eventData, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.data = eventData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MainEventBannerCoroutine mainEventBannerCoroutine = (MainEventBannerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mainEventBannerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainEventBannerCoroutine(this.activity, this.data, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        // The flag is set whenever this body runs, regardless of whether the image loads, because
        // the Glide requests only start here and finish later.
        mainActivity.getViewModel().isFirstRun = true;
        final EventData eventData = this.data;
        // The same image URL is requested three times: once as a preload, then into the
        // banner image and into the popup image.
        Glide.with(mainActivity).load(eventData.getImageUrl()).preload();
        Glide.with(mainActivity).load(eventData.getImageUrl()).into(mainActivity.getBinding().eventBannerImage);
        Glide.with(mainActivity).load(eventData.getImageUrl()).into(mainActivity.getBinding().eventPopupImage);
        // All four handlers are installed through IMQAOnClickListener.newInstance, each with its
        // own integer argument, rather than being set on the views directly.
        mainActivity.getBinding().eventBannerImage.setOnClickListener(IMQAOnClickListener.newInstance(new MainEventClickListener(mainActivity, eventData, 1), 262));
        mainActivity.getBinding().eventBannerButton.setOnClickListener(IMQAOnClickListener.newInstance(new MainClickListener(mainActivity, 18), 266));
        mainActivity.getBinding().eventPopupImage.setOnClickListener(IMQAOnClickListener.newInstance(new MainEventClickListener(mainActivity, eventData, 2), 271));
        mainActivity.getBinding().eventPopupButton.setOnClickListener(IMQAOnClickListener.newInstance(new MainClickListener(mainActivity, 19), 275));
        return Unit.INSTANCE;
    }
}
