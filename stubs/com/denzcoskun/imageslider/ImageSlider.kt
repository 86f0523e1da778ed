// Stand-in for ImageSlideshow (com.denzcoskun.imageslider.ImageSlider), which no registry serves: a View that pages
// through a list of images (a ViewPager of ImageViews loaded by Glide) with a row of dot indicators under them, and
// tells an ItemChangeListener when the page changes. Inflatable from XML.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.interfaces.ItemChangeListener
import com.denzcoskun.imageslider.models.SlideModel

/**
 * setImageList copies the list, resets the page to 0, installs a new adapter and rebuilds one dot
 * per image, while the pager's page listener updates currentPosition, redraws the dots and tells
 * the listener. Both paths repaint through showDots, which marks only the dot at currentPosition.
 */
class ImageSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager(context).apply { id = View.generateViewId() }
    private val dots = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }
    private var images: List<SlideModel> = emptyList()

    /** The page shown now. */
    var currentPosition = 0

    /** The dot indicators, one per image. */
    val imageViews = ArrayList<ImageView>()

    /** Drawables of the dots: the others, and the one of the page shown. */
    var circleIndicatorResId = android.R.drawable.radiobutton_off_background
    var selectedCircleIndicatorResId = android.R.drawable.radiobutton_on_background

    var listener: ItemChangeListener? = null

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(dots, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                showDots()
                listener?.onItemChanged(position)
            }
        })
    }

    fun setImageList(imageList: List<SlideModel>) {
        images = imageList.toList()
        currentPosition = 0
        viewPager.adapter = Adapter()
        imageViews.clear()
        dots.removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        images.forEach { _ ->
            val dot = ImageView(context)
            dots.addView(dot, LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) })
            imageViews.add(dot)
        }
        showDots()
    }

    fun setItemChangeListener(itemChangeListener: ItemChangeListener) {
        listener = itemChangeListener
    }

    private fun showDots() {
        imageViews.forEachIndexed { i, dot ->
            dot.setImageResource(if (i == currentPosition) selectedCircleIndicatorResId else circleIndicatorResId)
        }
    }

    private inner class Adapter : PagerAdapter() {
        override fun getCount(): Int = images.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val model = images[position]
            val image = ImageView(container.context)
            image.scaleType = when (model.scaleType) {
                0 -> ImageView.ScaleType.CENTER_CROP
                1 -> ImageView.ScaleType.CENTER_INSIDE
                2 -> ImageView.ScaleType.FIT_XY
                else -> ImageView.ScaleType.FIT_CENTER
            }
            container.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            model.imageUrl?.let { Glide.with(image).load(it).into(image) }
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
