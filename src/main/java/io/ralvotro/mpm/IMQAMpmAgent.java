package io.ralvotro.mpm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.IMQAOption;
import io.ralvotro.core.collector.BehaviorFileManager;
import io.ralvotro.core.dump.ActivityRenderData;
import io.ralvotro.core.dump.EventData;
import io.ralvotro.core.dump.FragmentRenderData;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.monitor.MonitoringThread;
import io.ralvotro.core.notify.BehaviorLifecycleNotifier;
import io.ralvotro.mpm.collector.CollectingThread;
import io.ralvotro.mpm.collector.CollectorManager;

import java.util.HashMap;

/**
 * Performance monitoring: render time of activity and fragment lifecycle steps, event handler
 * time, the screens the user passes and (through the network wrappers) HTTP requests. Timings
 * are taken at any time; they are collected and uploaded once init has run.
 */
public class IMQAMpmAgent {
    private static final IMQAMpmAgent instance = new IMQAMpmAgent();
    private static volatile boolean running = false;

    private final HashMap<String, Long> startTimes = new HashMap<>();
    private final BehaviorLifecycleNotifier behaviorNotifier = new BehaviorLifecycleNotifier();
    /**
     * Only the class name is kept, so the singleton holds no activity.
     */
    private String activityName;

    private IMQAMpmAgent() {
    }

    public static IMQAMpmAgent getInstance() {
        return instance;
    }

    public static boolean isRunning() {
        return running;
    }

    public IMQAOption getOption() {
        return CoreContext.getInstance().getOption();
    }

    /**
     * Starts monitoring for the app: tracks activities, samples the monitors and uploads what is
     * collected to the MPM server. A second call does nothing.
     */
    public synchronized void init(Application application, String projectKey) {
        if (running) {
            return;
        }
        CoreContext.getInstance().init(application, projectKey);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().push(activity);
                behaviorNotifier.created(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityStack.getInstance().push(activity);
                behaviorNotifier.started(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStack.getInstance().push(activity);
                behaviorNotifier.resumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().remove(activity);
            }
        });
        running = true;
        MonitoringThread.getInstance().start();
        new CollectingThread().start();
    }

    /**
     * The context of the screen whose fragments report next; its class names their activity.
     */
    public IMQAMpmAgent setActivityContext(Context context) {
        this.activityName = context == null ? null : context.getClass().getName();
        return this;
    }

    private static String renderKey(Activity activity, String lifecycleName) {
        return "render:" + System.identityHashCode(activity) + ":" + lifecycleName;
    }

    public void startRender(Activity activity, String lifecycleName) {
        synchronized (startTimes) {
            startTimes.put(renderKey(activity, lifecycleName), System.currentTimeMillis());
        }
    }

    /**
     * Without a matching startRender nothing is recorded.
     */
    public void endRender(Activity activity, String lifecycleName) {
        long end = System.currentTimeMillis();
        Long start;
        synchronized (startTimes) {
            start = startTimes.remove(renderKey(activity, lifecycleName));
        }
        if (start == null) {
            return;
        }
        ActivityRenderData renderData = new ActivityRenderData(activity.getClass().getName(), lifecycleName, start, end);
        renderData.setBehaviorTxId(BehaviorFileManager.getInstance().getCurrentBehaviorTxId());
        CollectorManager.getInstance().collect(renderData);
    }

    private static String fragmentKey(String fragmentName, String lifecycleName, String fragmentTxId) {
        return "fragment:" + fragmentTxId + ":" + fragmentName + ":" + lifecycleName;
    }

    public void startFragmentRender(String fragmentName, String lifecycleName, String fragmentTxId) {
        synchronized (startTimes) {
            startTimes.put(fragmentKey(fragmentName, lifecycleName, fragmentTxId), System.currentTimeMillis());
        }
    }

    public void endFragmentRender(String fragmentName, String lifecycleName, String fragmentTxId) {
        long end = System.currentTimeMillis();
        Long start;
        synchronized (startTimes) {
            start = startTimes.remove(fragmentKey(fragmentName, lifecycleName, fragmentTxId));
        }
        if (start == null) {
            return;
        }
        String activityName = this.activityName != null ? this.activityName
                : ActivityStack.getInstance().getCurrentActivity();
        FragmentRenderData renderData = new FragmentRenderData(activityName, fragmentName, lifecycleName, start, end, fragmentTxId);
        renderData.setBehaviorTxId(BehaviorFileManager.getInstance().getCurrentBehaviorTxId());
        CollectorManager.getInstance().collect(renderData);
    }

    private static String eventKey(String className, String methodName) {
        return "event:" + className + ":" + methodName;
    }

    public void startEvent(String className, String methodName) {
        synchronized (startTimes) {
            startTimes.put(eventKey(className, methodName), System.currentTimeMillis());
        }
    }

    public void endEvent(String className, String methodName) {
        long end = System.currentTimeMillis();
        Long start;
        synchronized (startTimes) {
            start = startTimes.remove(eventKey(className, methodName));
        }
        if (start == null) {
            return;
        }
        EventData eventData = new EventData(className, methodName, start, end);
        eventData.setBehaviorTxId(BehaviorFileManager.getInstance().getCurrentBehaviorTxId());
        CollectorManager.getInstance().collect(eventData);
    }
}
