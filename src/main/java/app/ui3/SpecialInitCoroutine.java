package app.ui3;

import com.norronia.mall.view.SpecialActivity;

/**
 * Coroutine for SpecialActivity that attaches a DelayedAction of kind 3 to the lottie view and
 * then makes the view visible.
 */
public final class SpecialInitCoroutine extends X5.i_2 implements d6.c_2 {
    public final SpecialActivity activity;

    public SpecialInitCoroutine(SpecialActivity specialActivity, V5.d_2 continuation) {
        super(2, continuation);
        this.activity = specialActivity;
    }

    @Override
    public final V5.d_2 create(Object value, V5.d_2 continuation) {
        return new SpecialInitCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SpecialInitCoroutine specialInitCoroutine = (SpecialInitCoroutine) create((u7.x_2) scope, (V5.d_2) continuation);
        Q5.o unit = Q5.o.a;
        specialInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Y3.b_2.r(result);
        int initialValue = SpecialActivity.INITIAL_VALUE;
        SpecialActivity activity = this.activity;
        // The listener is attached before the view becomes visible and before e() is called.
        activity.getBinding().lottieAnimationView.c(new DelayedAction(activity, 3));
        activity.getBinding().lottieAnimationView.setVisibility(0);
        activity.getBinding().lottieAnimationView.e();
        return Q5.o.a;
    }
}
