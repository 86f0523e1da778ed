/*
 * Plays a short shake on a SubActivity's header image in 100 ms rotation steps, about half a
 * second in all.
 */
package app.ui3

import android.widget.ImageView
import com.norronia.mall.view.SubActivity
import kotlinx.coroutines.delay

class ShakeAnimationCoroutine(private val activity: SubActivity) {

    // Rocks the image left and right, then settles it back to 0.
    suspend fun run(){
        val imageView = activity.binding.header.imageView as ImageView

        imageView.animate().rotation(-10f).setDuration(100L)
        // Each delay lets the previous 100 ms rotation finish before the next one replaces it.
        delay(100L)
        imageView.animate().rotation(10f).setDuration(100L)
        delay(100L)
        imageView.animate().rotation(-10f).setDuration(100L)
        delay(100L)
        imageView.animate().rotation(10f).setDuration(100L)
        delay(100L)
        imageView.animate().rotation(0f).setDuration(100L)
    }
}
