package io.ralvotro.core;

import android.content.Context;

import io.ralvotro.core.util.Constants;
import io.ralvotro.core.util.Util;

/**
 * Process-wide SDK state: the application context, the option object, the project key and the
 * transaction id of this app run. The agents fill it through init; until then isInit is false
 * and getAppContext returns null.
 */
public class CoreContext {
    private static final CoreContext coreContext = new CoreContext();

    private Context appContext;
    private IMQAOption option = new IMQAOption();
    private String projectKey = Constants.PROJECT_KEY;
    /**
     * One id per process run, attached to every dump and report.
     */
    private final String txId = Util.getUUID();
    private boolean init = false;

    private CoreContext() {
    }

    public static CoreContext getInstance() {
        return coreContext;
    }

    /**
     * Called by the agents. A second call keeps the first context and key.
     */
    public synchronized void init(Context context, String projectKey) {
        if (init) {
            return;
        }
        Context app = context.getApplicationContext();
        this.appContext = app != null ? app : context;
        this.projectKey = projectKey;
        this.option.imqaKey = projectKey;
        this.init = true;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getCoreVersion() {
        return Constants.IMQA_MPM_VERSION;
    }

    public IMQAOption getOption() {
        return option;
    }

    public String getProjectKey() {
        return projectKey;
    }

    public String getTxId() {
        return txId;
    }

    public boolean isInit() {
        return init;
    }
}
