/*
 * A coroutine body that calls MainActivity.loadSettings once when it runs. The class holds only
 * the activity, which create copies into each new instance and invoke executes immediately.
 */
package app.ui3;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.norronia.mall.view.MainActivity;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

public final class MainRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainRefreshCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainRefreshCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // invoke builds a fresh instance for the given continuation and runs its body directly;
        // the body has no suspension points.
        MainRefreshCoroutine mainRefreshCoroutine = (MainRefreshCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        mainRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before loadSettings, so settings are reloaded only
        // on a successful resume.
        ResultKt.throwOnFailure(obj);
        this.activity.loadSettings();
        return Unit.INSTANCE;
    }
}
