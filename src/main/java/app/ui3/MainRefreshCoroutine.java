package app.ui3;

import app.coroutines.SuspendLambda;
import com.norronia.mall.view.MainActivity;
import functions.BiCallback;
import concurrency.CoroutineScope;
import suspending.Continuation;
import results.ResultKt;
import core.Unit;

/**
 * Runs MainActivity.loadSettings() as a coroutine body. invoke builds a fresh instance per call
 * and always returns Unit.
 */
public final class MainRefreshCoroutine extends SuspendLambda implements BiCallback {
    public final MainActivity activity;

    public MainRefreshCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainRefreshCoroutine(this.activity, continuation);
    }

    @Override // functions.BiCallback
    public final Object invoke(Object obj, Object continuation) {
        MainRefreshCoroutine mainRefreshCoroutine = (MainRefreshCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        mainRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before settings load.
        ResultKt.throwOnFailure(obj);
        this.activity.loadSettings();
        return Unit.INSTANCE;
    }
}
