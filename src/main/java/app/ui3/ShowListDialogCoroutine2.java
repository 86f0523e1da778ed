package app.ui3;

import app.ui2.MultiModeDialogFragment;

import com.norronia.mall.view.SpecialActivity;

import java.util.List;

/**
 * Passes a new MultiModeDialogFragment built over items to u() with the activity's fragment
 * manager and an empty tag.
 */
public final class ShowListDialogCoroutine2 extends X5.i_2 implements d6.c_2 {
    public final List items;
    public final SpecialActivity activity;

    public ShowListDialogCoroutine2(List list, SpecialActivity specialActivity, V5.d_2 continuation) {
        super(2, continuation);
        this.items = list;
        this.activity = specialActivity;
    }

    @Override
    public final V5.d_2 create(Object value, V5.d_2 continuation) {
        // The copy receives the same list reference.
        return new ShowListDialogCoroutine2(this.items, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowListDialogCoroutine2 showListDialogCoroutine2 = (ShowListDialogCoroutine2) create((u7.x_2) scope, (V5.d_2) continuation);
        Q5.o unit = Q5.o.a;
        showListDialogCoroutine2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Y3.b_2.r(result);
        new MultiModeDialogFragment(this.items).u(this.activity.getSupportFragmentManager(), "");
        return Q5.o.a;
    }
}
