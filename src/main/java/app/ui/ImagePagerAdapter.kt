/*
 * Supplies ViewPager pages from a list of image items. Each page is inflated from pager_row,
 * loaded by Picasso with a scale mode, a rounded-corner transformation, a placeholder and an error
 * image, and given a click callback holding the adapter and the page position. items, inflater and
 * textColor must be set before the pager asks for pages, since getCount and instantiateItem use
 * them unchecked.
 */
package app.ui

import app.model.ImageItem
import app.transform.ImageResize
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.norronia.mall.R
import com.squareup.picasso.Picasso

class ImagePagerAdapter : PagerAdapter() {
    var items: List<ImageItem>? = null
    var inflater: LayoutInflater? = null
    var firstItemId: Long = 0
    var lastItemId: Long = 0
    var cornerRadius: Int = 0
    var errorImageRes: Int = 0
    var placeholderRes: Int = 0
    var scaleType: Int = 0
    var textColor: String? = null

    override fun instantiateItem(container: ViewGroup, position: Int) =
        inflater!!.inflate(R.layout.pager_row, container, false).run {
            val imageView = findViewById<ImageView>(R.id.image_view)
            val linearLayout = findViewById<LinearLayout>(R.id.linear_layout)
            val textView = findViewById<TextView>(R.id.text_view)
            textView.setTextColor(Color.parseColor(textColor))
            val imageItems = items!!

            linearLayout.setVisibility(View.INVISIBLE)

            // Items without a path load nothing, so Picasso shows the placeholder for them
            val requestCreator = Picasso.get().load(imageItems[position].path)
            val mode = scaleType
            // Since && binds tighter than ||, each test is scaleType equal to the value or the
            // item's type equal to it, tried in the order 2, 3, 1; scaleType 3 with an item of
            // type 2 still gets centerCrop. With neither set, no fit is applied.
            if (mode != 0 && mode == 2 || imageItems[position].type == 2) {
                requestCreator.fit().centerCrop()
            } else if (mode != 0 && mode == 3 || imageItems[position].type == 3) {
                requestCreator.fit().centerInside()
            } else if (mode != 0 && mode == 1 || imageItems[position].type == 1) {
                requestCreator.fit()
            }

            val transformation = ImageResize()
            val radius = cornerRadius
            transformation.radius = radius
            // The diameter is twice the corner radius, so cornerRadius 8 gives 16.
            transformation.diameter = radius * 2
            transformation.margin = 0
            transformation.cornerType = 1
            requestCreator
                .transform(transformation)
                .placeholder(placeholderRes)
                .error(errorImageRes)
                .into(imageView)

            container.addView(this)

            imageView.setOnClickListener(ImageClickCallback(this@ImagePagerAdapter, position))
            // The inflated view is both added to the container and returned as the page key;
            // isViewFromObject matches it by equality, and destroyItem's cast requires pager_row's
            // root to be a RelativeLayout.
            this
        }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as RelativeLayout)
    }

    override fun getCount(): Int {
        return items!!.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

}
