/*
 * Fills the popup dialog's pager with one page per PopUpData, reading the list from the
 * PopUpDialogFragment it holds. instantiateItem inflates a page, loads its image with Glide and
 * wires its button to a ClickHandler. It then adds the page to the container and returns the page
 * view itself as the key, which isViewFromObject matches by equality and destroyItem removes.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.mall.view.ClickHandler
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.norronia.mall.R
import com.norronia.mall.base.Const
import io.ralvotro.mpm.event.IMQAOnClickListener

class PopUpPagerAdapter(
    val fragment: PopUpDialogFragment,
) : PagerAdapter() {

    override fun getCount(): Int {
        val list = this.fragment.popUpList
        return list.size
    }

    override fun isViewFromObject(v: View, o: Any): Boolean {
        return v.equals(o)
    }

    override fun instantiateItem(v: ViewGroup, i: Int): Any {
        // Inflated against the container to get its layout params but not attached to it; the page
        // is added by hand further down.
        val view = LayoutInflater.from(v.context).inflate(R.layout.item_pop_up, v, false)
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btn)
        if (button != null) {
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (imageView != null) {
                val layout = view as ConstraintLayout
                val fragment = this.fragment
                val data = fragment.popUpList[i]
                val sb = StringBuilder()
                sb.append(Const.IMAGE_URL)
                val imgUrl = data.imgUrl
                // The image address is Const.IMAGE_URL, a slash, then the item's imgUrl, so an
                // imgUrl of a.png gives IMAGE_URL followed by /a.png.
                sb.append("/$imgUrl")
                val urlString = sb.toString()
                val context = imageView.context
                // Both the disk and the memory cache are bypassed, so the image is fetched again
                // each time a page is re-created.
                Glide.with(context)
                    .load(urlString)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView)
                button.setOnClickListener(IMQAOnClickListener.newInstance(ClickHandler(data, 6, fragment), 168))
                v.addView(layout)
                return layout
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image))
        }
        val resourceName = view.resources.getResourceName(R.id.btn)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
