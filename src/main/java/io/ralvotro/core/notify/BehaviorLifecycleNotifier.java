/*
 * Saves a screen-visit entry to BehaviorFileManager when an activity is created, started or
 * resumed, holding the time, the activity's simple class name and the current depth. The stored
 * screen key links the callbacks: created always saves and sets the key to the current activity
 * key, while started and resumed save only when no current behavior exists or the key has changed.
 * So create, start and resume for one activity key give one entry once a current behavior exists,
 * and returning to an earlier activity gives a new one.
 */
package io.ralvotro.core.notify;

import android.app.Activity;
import android.os.Bundle;

import io.ralvotro.core.behavior.BehaviorData;
import io.ralvotro.core.collector.BehaviorFileManager;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.util.Constants;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

public class BehaviorLifecycleNotifier extends LifecycleNotifier {

    public static final String NOTIFIER_KEY = "behavior";

    @Override
    public void created(Activity activity, Bundle savedInstanceState) {
        Logger.d(Constants.IMQA_MPM_TAG, LogOption.Type.LIFE_CYCLE , "checkbehavior", "createactivitykey : " + ActivityStack.getInstance().getCurrentActivityKey());
        Logger.d(Constants.IMQA_MPM_TAG, LogOption.Type.LIFE_CYCLE , "checkbehavior", "createscreenkey : " + BehaviorFileManager.getInstance().getScreenKey());
        // Setting the screen key here is what lets the started and resumed checks skip this same
        // activity.
        BehaviorFileManager.getInstance().setScreenKey(ActivityStack.getInstance().getCurrentActivityKey());
        BehaviorFileManager.getInstance().saveBehaviorData(new BehaviorData(System.currentTimeMillis(), activity.getClass().getSimpleName(), BehaviorFileManager.getInstance().currentDepth()));
        // Both branches only log; the entry above is saved whether or not the activity is being
        // recreated.
        if (savedInstanceState != null) {
            //When the rotate screen, savedInstanceState key is transmitted and called
            Logger.d(Constants.IMQA_MPM_TAG, LogOption.Type.LIFE_CYCLE , "checkbehavior", "Activity가 재생성되었습니다 (예: 화면 회전)");
        } else {
            //when execute activity first time, saveInstanceState is empty
            Logger.d(Constants.IMQA_MPM_TAG, LogOption.Type.LIFE_CYCLE , "checkbehavior", "Activity가 처음 생성되었습니다");
        }
    }

    @Override
    public void resumed(Activity activity) {
        // Saves only on a first entry or a changed screen; ActivityStack must return a non-null
        // key, since equals is called on it.
        if(BehaviorFileManager.getInstance().getCurrentBehavior()==null || !ActivityStack.getInstance().getCurrentActivityKey().equals(BehaviorFileManager.getInstance().getScreenKey())) {
            Logger.d(Constants.IMQA_MPM_TAG, LogOption.Type.LIFE_CYCLE , "checkbehavior", "resumeactivitykey : " + ActivityStack.getInstance().getCurrentActivityKey());
            Logger.d(Constants.IMQA_MPM_TAG, LogOption.Type.LIFE_CYCLE , "checkbehavior", "resumescreenkey : " + BehaviorFileManager.getInstance().getScreenKey());
            BehaviorFileManager.getInstance().setScreenKey(ActivityStack.getInstance().getCurrentActivityKey());
            BehaviorFileManager.getInstance().saveBehaviorData(new BehaviorData(System.currentTimeMillis(), activity.getClass().getSimpleName(), BehaviorFileManager.getInstance().currentDepth()));
        }
    }

    @Override
    public void started(Activity activity) {
        // Same test as in resumed, so whichever of the two runs first after a screen change saves
        // the entry and the other finds the key already updated.
        if(BehaviorFileManager.getInstance().getCurrentBehavior()== null || !ActivityStack.getInstance().getCurrentActivityKey().equals(BehaviorFileManager.getInstance().getScreenKey())) {
            Logger.d(Constants.IMQA_MPM_TAG, LogOption.Type.LIFE_CYCLE , "checkbehavior", "startactivitykey : " + ActivityStack.getInstance().getCurrentActivityKey());
            Logger.d(Constants.IMQA_MPM_TAG, LogOption.Type.LIFE_CYCLE , "checkbehavior", "startscreenkey : " + BehaviorFileManager.getInstance().getScreenKey());
            BehaviorFileManager.getInstance().setScreenKey(ActivityStack.getInstance().getCurrentActivityKey());
            BehaviorFileManager.getInstance().saveBehaviorData(new BehaviorData(System.currentTimeMillis(), activity.getClass().getSimpleName(), BehaviorFileManager.getInstance().currentDepth()));
        }
    }
}
