package app.ui3;

import com.norronia.mall.view.SubActivity;

import app.functions.BiCallback;
import app.lang.UnitObject;

/**
 * Coroutine body that shows the SubActivity loading view and starts its animation.
 */
public final class SubActivityCoroutine extends X5.i_2 implements BiCallback {
    public final SubActivity activity;

    public SubActivityCoroutine(SubActivity subActivity, V5.d_2 continuation) {
        super(2, continuation);
        this.activity = subActivity;
    }

    /**
     * Each start gets a fresh instance, so every launch has its own continuation.
     */
    public final V5.d_2 create(Object obj, V5.d_2 continuation) {
        return new SubActivityCoroutine(this.activity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        SubActivityCoroutine coroutine = (SubActivityCoroutine) create((u7.x_2) obj, (V5.d_2) obj2);
        UnitObject unitObject = UnitObject.INSTANCE;
        coroutine.invokeSuspend(unitObject);
        return unitObject;
    }

    public final Object invokeSuspend(Object obj) {
        Y3.b_2.r(obj);
        int i = SubActivity.DEFAULT_CODE;
        SubActivity subActivity = this.activity;
        // The listener is added before start() so it is already registered when the animation
        // begins. Visibility 0 is View.VISIBLE.
        subActivity.getBinding().loadingView.addListener(new SubActivityListener(subActivity, 4));
        subActivity.getBinding().loadingView.setVisibility(0);
        subActivity.getBinding().loadingView.start();
        return UnitObject.INSTANCE;
    }
}
