/*
 * Runnable that starts two prepared animators and moves MainActivity's floating event view toward
 * a target point over 500 ms, then runs AnimationEndAction type 22 when the move ends.
 */
package app.ui3;

import android.animation.ObjectAnimator;

import com.norronia.mall.view.MainActivity;
import app.anim.AnimationEndAction;

public final class ViewRevealRunnable implements Runnable {
    public final ObjectAnimator animatorX;
    public final ObjectAnimator animatorY;
    public final MainActivity activity;
    public final int targetX;
    public final float offsetX;
    public final int targetY;
    public final float offsetY;

    public ViewRevealRunnable(ObjectAnimator objectAnimator, ObjectAnimator objectAnimator2, MainActivity mainActivity, int i, float f, int i2, float f2) {
        this.animatorX = objectAnimator;
        this.animatorY = objectAnimator2;
        this.activity = mainActivity;
        this.targetX = i;
        this.offsetX = f;
        this.targetY = i2;
        this.offsetY = f2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The two animators are started before the view move, and nothing links their timing to
        // the 500 ms move.
        this.animatorX.start();
        this.animatorY.start();
        MainActivity mainActivity = this.activity;
        // The move is relative. x changes by targetX + offsetX - left, and y by the negative of
        // targetY + offsetY - top. For example, targetX 300, offsetX 20 and left 100 moves the
        // view 220 right, and targetY 400, offsetY 0 and top 100 moves it 300 up.
        mainActivity.getBinding().eventFloatingView.animate().translationXBy(this.targetX + this.offsetX - mainActivity.getBinding().eventFloatingView.getLeft()).translationYBy(-(this.targetY + this.offsetY - mainActivity.getBinding().eventFloatingView.getTop())).setDuration(500L).withEndAction(new AnimationEndAction(22, mainActivity)).start();
    }
}
