package app.ui3;

/**
 * Coroutine whose body only calls Y3.b_2.r(result) and returns Q5.o.a.
 */
public final class NoopCoroutine extends X5.i_2 implements d6.c_2 {
    @Override
    public final V5.d_2 create(Object value, V5.d_2 continuation) {
        // Copies are always built with arity 2, whatever arity this instance received.
        return new NoopCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NoopCoroutine noopCoroutine = (NoopCoroutine) create((u7.x_2) scope, (V5.d_2) continuation);
        Q5.o unit = Q5.o.a;
        noopCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Y3.b_2.r(result);
        return Q5.o.a;
    }

    public NoopCoroutine(int arity, V5.d_2 continuation) {
        super(arity, continuation);
    }
}
