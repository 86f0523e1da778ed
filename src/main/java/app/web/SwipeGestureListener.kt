package app.web

import android.view.GestureDetector
import android.view.MotionEvent
import app.ui2.SwipeTouchListener
import kotlin.math.abs

/**
 * Kind 1: the banner list's swipe. A fling downwards, longer than it is wide, closes the
 * BannerDialog that owns the touch listener.
 */
class SwipeGestureListener(val kind: Int, val owner: SwipeTouchListener) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (kind != 1 || e1 == null) return false
        val dx = e2.x - e1.x
        val dy = e2.y - e1.y
        if (abs(dy) > abs(dx) && dy > SWIPE_DISTANCE && abs(velocityY) > SWIPE_VELOCITY) {
            owner.dialog.dismiss()
            return true
        }
        return false
    }

    private companion object {
        const val SWIPE_DISTANCE = 100
        const val SWIPE_VELOCITY = 100
    }
}
