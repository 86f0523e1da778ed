/*
 * Applies a cart-and-login JSON response to a TabSpecialFragment inside a coroutine. It publishes
 * CART_CNT into the fragment's view model, then passes the IS_LOGIN value, or an empty string, to
 * updateLoginState through a UserLoginCallback. create copies the fragment and the response into a
 * fresh instance for each continuation, and invoke runs that copy to completion in one step and
 * returns Unit.
 */
package app.ui3;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.norronia.mall.base.UtilKt;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

public final class FragmentCartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TabSpecialFragment fragment;
    public final String response;

    public FragmentCartCoroutine(TabSpecialFragment tabSpecialFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = tabSpecialFragment;
        this.response = str;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new FragmentCartCoroutine(this.fragment, this.response, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        FragmentCartCoroutine fragmentCartCoroutine = (FragmentCartCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fragmentCartCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            TabSpecialFragment tabSpecialFragment = this.fragment;
            // Nothing is written unless the fragment is still attached to an activity, so a
            // response that arrives after the fragment is removed is dropped.
            if (tabSpecialFragment.isAdded() && tabSpecialFragment.getActivity() != null) {
                String str = this.response;
                // A missing CART_CNT key makes JSONObject.get throw; that exception is rethrown
                // below, and the login update is skipped.
                tabSpecialFragment.getViewModel().cartCount.setValue(new JSONObject(str).get("CART_CNT").toString());
                String str2;
                // Only IS_LOGIN is optional: if the key is missing, the problem is logged and an
                // empty string is used instead.
                try {
                    str2 = new JSONObject(str).get("IS_LOGIN").toString();
                } catch (Exception e) {
                    UtilKt.log("IS_LOGIN exception");
                    str2 = "";
                }
                tabSpecialFragment.getViewModel().updateLoginState(new UserLoginCallback(str2, 10, tabSpecialFragment));
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Every failure, including JSON errors, leaves invokeSuspend unchanged through
            // sneakyThrow, so the coroutine sees the original exception.
            throw sneakyThrow(throwable);
        }
    }

    // 체크 예외를 선언 없이 그대로 다시 던짐
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
