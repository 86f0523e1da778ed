/*
 * Forwards every touch on BannerDialog's banner view to a GestureDetector driven by
 * SwipeGestureListener(1, this). Each call is wrapped in an IMQA start and end event pair, closed
 * on both the success and the exception path.
 */
package app.ui2

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.web.SwipeGestureListener
import io.ralvotro.mpm.IMQAMpmAgent

class SwipeTouchListener(
    val dialog: BannerDialog,
    ctx: Context
) : View.OnTouchListener {

    val detector: GestureDetector = GestureDetector(
        ctx,
        SwipeGestureListener(1, this)
    )

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        IMQAMpmAgent.getInstance()
            .startEvent("com/norronia/mall/dialog/BannerDialog\$OnSwipeTouchListener", "onTouch")
        return try {
            val handled = detector.onTouchEvent(event!!)
            IMQAMpmAgent.getInstance()
                .endEvent("com/norronia/mall/dialog/BannerDialog\$OnSwipeTouchListener", "onTouch")
            handled
        } catch (e: Exception) {
            IMQAMpmAgent.getInstance()
                .endEvent("com/norronia/mall/dialog/BannerDialog\$OnSwipeTouchListener", "onTouch")
            false
        }
    }
}
