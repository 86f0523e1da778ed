/*
 * Reacts to one scroll change in DealProductActivity: each instance holds the new and previous
 * vertical scroll offsets. When run as a coroutine body it toggles the scroll-to-top button, shows
 * or hides the tab strip, and selects a tab from the offset. invoke builds a copy through create
 * and runs invokeSuspend at once. invokeSuspend has no suspension point, so the whole update
 * happens in one pass.
 */
package app.ui3;

import android.view.View;
import com.norronia.mall.view.DealProductActivity;
import com.google.android.material.tabs.TabLayout;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class DealScrollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DealProductActivity activity;
    public final int previousScrollY;
    public final int scrollY;

    /**
     * The first int is the current offset and the second is the previous one; swapping them at a
     * call site would invert the top-button logic.
     */
    public DealScrollCoroutine(final int i, final int i2, final DealProductActivity dealProductActivity, Continuation continuation) {
        super(2, continuation);
        this.scrollY = i;
        this.previousScrollY = i2;
        this.activity = dealProductActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DealScrollCoroutine dealScrollCoroutine = (DealScrollCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dealScrollCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new DealScrollCoroutine(this.scrollY, this.previousScrollY, this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        TabLayout.Tab secondTab;
        ResultKt.throwOnFailure(obj);
        int i = this.previousScrollY;
        int i2 = this.scrollY;
        DealProductActivity dealProductActivity = this.activity;
        // Scrolling down (new offset greater than old) or resting at 0 hides the top button; only
        // an upward scroll that is not at the top shows it. For example, previous 500 and current
        // 400 shows it, while previous 400 and current 500 hides it.
        if (i2 > i) {
            dealProductActivity.getBinding().topButton.setVisibility(View.GONE);
        } else if (i2 == 0) {
            dealProductActivity.getBinding().topButton.setVisibility(View.GONE);
        } else {
            dealProductActivity.getBinding().topButton.setVisibility(View.VISIBLE);
        }
        int height = dealProductActivity.getBinding().headerLayout.getHeight();
        // The tab strip appears only once the offset reaches header height + tab strip height +
        // viewModel.tabShowOffset. With header 200, tabs 48 and offset 52 the threshold is 300, so
        // scrollY 299 hides the strip and 300 shows it.
        if (i2 >= dealProductActivity.getBinding().tabLayout.getHeight() + height + dealProductActivity.getViewModel().tabShowOffset) {
            dealProductActivity.getBinding().tabLayout.setVisibility(View.VISIBLE);
            // Both tab tops are shifted by the header height. From firstTabTop+header up to but
            // not including secondTabTop+header, tab 0 is selected; at or past
            // secondTabTop+header, tab 1 is selected; below firstTabTop+header the selection is
            // left as it is.
            if (i2 >= dealProductActivity.getViewModel().secondTabTop + dealProductActivity.getBinding().headerLayout.getHeight() || i2 < dealProductActivity.getViewModel().firstTabTop + dealProductActivity.getBinding().headerLayout.getHeight()) {
                // getTabAt returns null when the strip has fewer tabs than the index, and then
                // nothing is selected.
                if (i2 >= dealProductActivity.getViewModel().secondTabTop + dealProductActivity.getBinding().headerLayout.getHeight() && (secondTab = dealProductActivity.getBinding().tabLayout.getTabAt(1)) != null) {
                    secondTab.select();
                }
            } else {
                TabLayout.Tab firstTab = dealProductActivity.getBinding().tabLayout.getTabAt(0);
                if (firstTab != null) {
                    firstTab.select();
                }
            }
        } else {
            dealProductActivity.getBinding().tabLayout.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
