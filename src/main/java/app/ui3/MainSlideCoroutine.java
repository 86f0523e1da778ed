/*
 * Slides MainActivity's header and tab bar down into place. Both views are snapped up by offsetY
 * with zero-length animations, then animated back to 0 over duration milliseconds together with
 * the content layout. invoke builds a copy through create and runs invokeSuspend without
 * suspending.
 */
package app.ui3;

import android.view.View;
import com.norronia.mall.view.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class MainSlideCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    /**
     * Fixed at 100 ms and not a constructor argument, so the copy made by create always gets the
     * same value.
     */
    public final long duration = 100;
    public final float offsetY;

    public MainSlideCoroutine(MainActivity mainActivity, float f, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.offsetY = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MainSlideCoroutine mainSlideCoroutine = (MainSlideCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mainSlideCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainSlideCoroutine(this.activity, this.offsetY, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        // The header is made visible first, so the slide can be seen even if the header was
        // hidden.
        mainActivity.getBinding().headerLayout.setVisibility(View.VISIBLE);
        float f = this.offsetY;
        // The zero-duration animations move the views to -offsetY before the real slide. For
        // example, offsetY 120 puts the header and tab bar 120 px above rest, and the 100 ms
        // animations bring them back to 0. contentLayout is not snapped, so it animates only from
        // its current translation.
        mainActivity.getBinding().headerLayout.animate().translationY(-f).setDuration(0L).start();
        mainActivity.getBinding().tabBar.animate().translationY(-f).setDuration(0L).start();
        long j = this.duration;
        mainActivity.getBinding().headerLayout.animate().translationY(0.0f).setDuration(j).start();
        mainActivity.getBinding().tabBar.animate().translationY(0.0f).setDuration(j).start();
        mainActivity.getBinding().contentLayout.animate().translationY(0.0f).setDuration(j).start();
        return Unit.INSTANCE;
    }
}
