/*
 * Acts as a Glide listener that switches a footer between its loaded image and its placeholder on
 * the activity passed in. The value of type picks the activity class: 0 is MainActivity, 1 is
 * SpecialActivity, 2 is SubActivity and any other value is TabSpecialActivity. On success,
 * footer.imageView is shown and footer.placeholder is hidden. On failure it does the opposite and
 * then runs one extra method on that activity. Both callbacks return false, so Glide still hands
 * the drawable or the error to the request's target.
 */
package app.ui3

import android.graphics.drawable.Drawable
import android.view.View
import com.norronia.mall.view.MainActivity
import com.norronia.mall.view.SpecialActivity
import com.norronia.mall.view.SubActivity
import com.norronia.mall.view.TabSpecialActivity
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * type must match the real class of target. For example, type 1 with a MainActivity makes the cast
 * in each callback throw ClassCastException.
 */
class ActivityVisibilityHandler(private val target: AppCompatActivity, private val type: Int) : RequestListener<Drawable> {

    override fun onResourceReady(image: Drawable, model: Any, requestTarget: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        image as Drawable
        when (type) {
            0 -> {
                val activity = target as MainActivity
                activity.binding.footer.imageView.visibility = View.VISIBLE
                activity.binding.footer.placeholder.visibility = View.GONE
            }

            1 -> {
                val activity = target as SpecialActivity
                activity.binding.footer.imageView.visibility = View.VISIBLE
                activity.binding.footer.placeholder.visibility = View.GONE
            }

            2 -> {
                val activity = target as SubActivity
                activity.binding.footer.imageView.visibility = View.VISIBLE
                activity.binding.footer.placeholder.visibility = View.GONE
            }

            else -> {
                val activity = target as TabSpecialActivity
                activity.binding.footer.imageView.visibility = View.VISIBLE
                activity.binding.footer.placeholder.visibility = View.GONE
            }
        }
        // Returning false leaves the event unconsumed, so the target still receives the drawable
        // after the visibility change.
        return false
    }

    /**
     * Reverses onResourceReady: it hides imageView and shows the placeholder. Content is
     * never read.
     */
    override fun onLoadFailed(content: GlideException?, model: Any?, requestTarget: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (type) {
            0 -> {
                val activity = target as MainActivity
                activity.binding.footer.imageView.visibility = View.GONE
                activity.binding.footer.placeholder.visibility = View.VISIBLE
                // Each failure branch calls a different follow-up on its activity after the swap:
                // showFooterFallback here, then updateLoginButtons, showRecentIcon and
                // showLoginFooter in the branches below.
                activity.showFooterFallback()
            }

            1 -> {
                val activity = target as SpecialActivity
                activity.binding.footer.imageView.visibility = View.GONE
                activity.binding.footer.placeholder.visibility = View.VISIBLE
                activity.updateLoginButtons()
            }

            2 -> {
                val activity = target as SubActivity
                activity.binding.footer.imageView.visibility = View.GONE
                activity.binding.footer.placeholder.visibility = View.VISIBLE
                activity.showRecentIcon()
            }

            else -> {
                val activity = target as TabSpecialActivity
                activity.binding.footer.imageView.visibility = View.GONE
                activity.binding.footer.placeholder.visibility = View.VISIBLE
                activity.showLoginFooter()
            }
        }
        return false
    }
}
