/*
 * Suspend lambda with no captured state. A coroutine builder runs it through create and then
 * invokeSuspend.
 */
package app.ui3;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine whose body only calls ResultKt.throwOnFailure(result) and returns Unit.INSTANCE.
 */
public final class NoopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance bound to the given continuation. The first argument is ignored.
        return new NoopCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call makes a new instance and runs its body once with Unit.INSTANCE as the result,
        // which throwOnFailure lets through.
        NoopCoroutine noopCoroutine = (NoopCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        noopCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public NoopCoroutine(int arity, Continuation continuation) {
        // arity is the lambda's argument count, and create always passes 2.
        super(arity, continuation);
    }
}
