package app.ui3;

import com.norronia.mall.base.EventData;
import com.norronia.mall.view.MainActivity;
import app.continuation.Continuation;
import app.functions.BiCallback;
import app.coroutines.SuspendLambda;
import app.lang.UnitObject;
import app.request.RequestTarget;
import app.scope.CoroutineScope;
import app.result.ResultKt;

import io.ralvotro.mpm.event.IMQAOnClickListener;

/**
 * Loads the event image into the banner and the popup, and wires their click listeners.
 */
public final class MainEventBannerCoroutine extends SuspendLambda implements BiCallback {
    public final MainActivity activity;
    public final EventData data;

    public MainEventBannerCoroutine(MainActivity mainActivity, EventData eventData, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.data = eventData;
    }

    @Override // app.functions.BiCallback
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance tied to the given continuation and runs it at once. The result is
        // always Unit.
        MainEventBannerCoroutine mainEventBannerCoroutine = (MainEventBannerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitObject unit = UnitObject.instance;
        mainEventBannerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainEventBannerCoroutine(this.activity, this.data, continuation);
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = MainActivity.NONE;
        MainActivity mainActivity = this.activity;
        // isFirstRun is set before any image request starts. data must be non-null, because
        // getImageUrl is called on it directly.
        mainActivity.getViewModel().isFirstRun = true;
        final EventData eventData = this.data;
        // The same image URL is requested three times: once into a RequestTarget, then into the
        // banner image and into the popup image.
        com.bumptech.glide.l_2 builder = com.bumptech.glide.b_2.b(mainActivity).e.c(mainActivity).m(eventData.getImageUrl());
        builder.B(new RequestTarget(builder.B), builder);
        com.bumptech.glide.b_2.b(mainActivity).e.c(mainActivity).m(eventData.getImageUrl()).C(mainActivity.getBinding().eventBannerImage);
        com.bumptech.glide.b_2.b(mainActivity).e.c(mainActivity).m(eventData.getImageUrl()).C(mainActivity.getBinding().eventPopupImage);
        // Images go to MainEventClickListener with code 1 for the banner and 2 for the popup.
        // Buttons go to MainClickListener codes 18 and 19, and each view gets its own IMQA number
        // (262, 266, 271, 275).
        mainActivity.getBinding().eventBannerImage.setOnClickListener(IMQAOnClickListener.newInstance(new MainEventClickListener(mainActivity, eventData, 1), 262));
        mainActivity.getBinding().eventBannerButton.setOnClickListener(IMQAOnClickListener.newInstance(new MainClickListener(mainActivity, 18), 266));
        mainActivity.getBinding().eventPopupImage.setOnClickListener(IMQAOnClickListener.newInstance(new MainEventClickListener(mainActivity, eventData, 2), 271));
        mainActivity.getBinding().eventPopupButton.setOnClickListener(IMQAOnClickListener.newInstance(new MainClickListener(mainActivity, 19), 275));
        return UnitObject.instance;
    }
}
