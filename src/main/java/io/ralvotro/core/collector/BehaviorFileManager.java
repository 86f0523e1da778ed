package io.ralvotro.core.collector;

import io.ralvotro.core.behavior.BehaviorData;
import io.ralvotro.mpm.collector.CollectorManager;

/**
 * The user's path through the screens: each saved behavior becomes the current one, one level
 * deeper than the last, and is handed to the MPM collector for upload.
 */
public class BehaviorFileManager {
    private static final BehaviorFileManager instance = new BehaviorFileManager();

    private BehaviorData currentBehavior;
    private String screenKey = "";
    private int depth = 0;

    private BehaviorFileManager() {
    }

    public static BehaviorFileManager getInstance() {
        return instance;
    }

    /**
     * Depth the next saved behavior gets: 0 for the first screen.
     */
    public synchronized int currentDepth() {
        return depth;
    }

    public synchronized BehaviorData getCurrentBehavior() {
        return currentBehavior;
    }

    public synchronized String getScreenKey() {
        return screenKey;
    }

    public synchronized void saveBehaviorData(BehaviorData behaviorData) {
        currentBehavior = behaviorData;
        depth++;
        CollectorManager.getInstance().collect(behaviorData);
    }

    public synchronized void setScreenKey(String screenKey) {
        this.screenKey = screenKey;
    }

    /**
     * The current behavior's id, or null before any screen was recorded.
     */
    public synchronized String getCurrentBehaviorTxId() {
        return currentBehavior == null ? null : currentBehavior.getBehaviorTxId();
    }
}
