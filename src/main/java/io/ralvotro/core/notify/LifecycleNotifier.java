package io.ralvotro.core.notify;

import android.app.Activity;
import android.os.Bundle;

/**
 * Told by the MPM agent's activity lifecycle callbacks, after the activity stack is updated.
 */
public abstract class LifecycleNotifier {
    public abstract void created(Activity activity, Bundle savedInstanceState);

    public abstract void started(Activity activity);

    public abstract void resumed(Activity activity);
}
