/*
 * Runs as a coroutine body: invoke builds a copy with create and calls invokeSuspend, which
 * returns Unit without suspending. The captured tabs list is the only data handed to the dialog,
 * and SubActivity supplies the fragment manager it is shown in.
 */
package app.ui3;

import dialogs.ProductFragment;
import com.norronia.mall.view.SubActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import java.util.List;

/**
 * Opens a ProductFragment built from tabs over SubActivity.
 */
public final class SubActivityDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubActivity activity;
    public final List tabs;

    public SubActivityDialogCoroutine(List list, SubActivity subActivity, Continuation continuation) {
        super(2, continuation);
        this.tabs = list;
        this.activity = subActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SubActivityDialogCoroutine subActivityDialogCoroutine = (SubActivityDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        subActivityDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubActivityDialogCoroutine(this.tabs, this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A new fragment instance is built on every run, and nothing here checks whether one is
        // already showing.
        ProductFragment multiModeDialogFragment = new ProductFragment(this.tabs);
        SubActivity subActivity = this.activity;
        // The activity's support fragment manager is used, so the dialog is attached to the
        // activity itself rather than to a child fragment.
        multiModeDialogFragment.show(subActivity.getSupportFragmentManager(), "");
        return Unit.INSTANCE;
    }
}
