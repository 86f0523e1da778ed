package app.ui3;

import app.ui2.MultiModeDialogFragment;
import com.norronia.mall.view.SubActivity;
import app.continuation.Continuation;
import app.functions.BiCallback;
import app.coroutines.SuspendLambda;
import app.lang.UnitObject;
import app.scope.CoroutineScope;
import app.result.ResultKt;

import java.util.List;

/**
 * Opens a MultiModeDialogFragment built from tabs over SubActivity.
 */
public final class SubActivityDialogCoroutine extends SuspendLambda implements BiCallback {
    public final SubActivity activity;
    public final List tabs;

    public SubActivityDialogCoroutine(List list, SubActivity subActivity, Continuation continuation) {
        super(2, continuation);
        this.tabs = list;
        this.activity = subActivity;
    }

    @Override // app.functions.BiCallback
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance tied to the given continuation and runs it at once. The result is
        // always Unit.
        SubActivityDialogCoroutine subActivityDialogCoroutine = (SubActivityDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        UnitObject unit = UnitObject.instance;
        subActivityDialogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubActivityDialogCoroutine(this.tabs, this.activity, continuation);
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A new fragment is made on every run, so each run shows another dialog. The empty tag
        // gives no way to tell repeated dialogs apart by tag.
        MultiModeDialogFragment multiModeDialogFragment = new MultiModeDialogFragment(this.tabs);
        SubActivity subActivity = this.activity;
        multiModeDialogFragment.show(subActivity.getSupportFragmentManager(), "");
        return UnitObject.instance;
    }
}
