/*
 * Static helpers that set TabSpecialActivity's transition animations through
 * overrideActivityTransition.
 */
package app.ui3;

import android.app.Activity;

import com.norronia.mall.R;
import com.norronia.mall.view.TabSpecialActivity;

public abstract class TabSpecialTransitions {
    public static void enterTransition(TabSpecialActivity tabSpecialActivity) {
        // Registers trans_right_in and trans_right_out for OVERRIDE_TRANSITION_CLOSE, the
        // transition played when the activity closes.
        tabSpecialActivity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.trans_right_in, R.anim.trans_right_out);
    }

    public static void exitTransition(TabSpecialActivity tabSpecialActivity) {
        // Registers trans_left_in and trans_left_out for OVERRIDE_TRANSITION_OPEN, the transition
        // played when the activity opens.
        tabSpecialActivity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.trans_left_in, R.anim.trans_left_out);
    }
}
