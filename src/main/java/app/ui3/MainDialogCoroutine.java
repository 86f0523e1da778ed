/*
 * A coroutine body for MainActivity that builds a PopUpDialogFragment from the view model's
 * popupList, with a MainCallback built with 24, and shows it through the support fragment manager.
 * create makes a fresh copy for each continuation, and invoke runs it at once.
 */
package app.ui3;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui2.PopUpDialogFragment;
import com.norronia.mall.view.MainActivity;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

// 팝업 목록으로 팝업 dialog 노출
public final class MainDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainDialogCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainDialogCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        MainDialogCoroutine mainDialogCoroutine = (MainDialogCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        mainDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        // Showing a DialogFragment after the fragment manager has saved its state throws
        // IllegalStateException, so in that case the popup is skipped, not deferred.
        if (!mainActivity.getSupportFragmentManager().isStateSaved()) {
            // The popup list is read from the view model when this body runs, not when the
            // coroutine is created.
            PopUpDialogFragment popUpDialogFragment = new PopUpDialogFragment(mainActivity, mainActivity.getViewModel().popupList, new MainCallback(mainActivity, 24));
            popUpDialogFragment.show(mainActivity.getSupportFragmentManager(), "");
        }
        return Unit.INSTANCE;
    }
}
