package app.coroutines;

import V5.Continuation;
import V5.CoroutineContext;
import V5.EmptyCoroutineContext;

import X5.a_2;

public abstract class RestrictedCoroutine extends a_2 {

    public RestrictedCoroutine(Continuation completion) {
        super(completion);
        // Restricted coroutines must not carry any context, so a completion with a non-empty
        // context is rejected. A null completion is accepted.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
