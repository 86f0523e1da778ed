/*
 * Chains a follow-up step to an animation on MainActivity. When the animation ends normally, it
 * posts a ViewRevealRunnable, built from the two animators and the stored counts and values, to
 * the main thread two seconds later. The cancelled flag is cleared on start and set on cancel, so
 * a cancelled run does not schedule that step.
 */
package app.ui3;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;

import com.norronia.mall.view.MainActivity;

public final class MainAnimationListener implements Animator.AnimatorListener {

    public final ObjectAnimator firstAnimator;

    public final ObjectAnimator secondAnimator;

    public final MainActivity activity;

    public final int firstCount;

    public final float firstValue;

    public final int secondCount;

    public final float secondValue;

    /**
     * Starts false and is reset on every start, so a restart after a cancel schedules the
     * follow-up again.
     */
    private boolean cancelled;

    public MainAnimationListener(ObjectAnimator objectAnimator, ObjectAnimator otherAnimator, MainActivity mainActivity, int i, float f, int count, float value) {
        this.firstAnimator = objectAnimator;
        this.secondAnimator = otherAnimator;
        this.activity = mainActivity;
        this.firstCount = i;
        this.firstValue = f;
        this.secondCount = count;
        this.secondValue = value;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Animator also calls onAnimationEnd after a cancel, so a cancelled animation is skipped
        // here and does not schedule the runnable.
        if (this.cancelled) {
            return;
        }
        // A Handler on the main looper makes the runnable run on the UI thread, 2000 ms after the
        // animation ends.
        new Handler(Looper.getMainLooper()).postDelayed(new ViewRevealRunnable(this.firstAnimator, this.secondAnimator, this.activity, this.firstCount, this.firstValue, this.secondCount, this.secondValue), 2000L);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.cancelled = false;
    }
}
