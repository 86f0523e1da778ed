/*
 * Wraps a single full-size ViewPager in a RelativeLayout. The adapter, current item and page
 * listener go straight to that pager, while the loop flag and scroll mode are only stored.
 */
package com.norronia.mall.opensource.ultraviewpager

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pager view: a RelativeLayout holding one ViewPager, with the pager's adapter, current item and
 * page listener passed through.
 */
class UltraViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    enum class ScrollMode { HORIZONTAL, VERTICAL }

    val viewPager = ViewPager(context).also {
        // generateViewId gives an id that cannot clash with resource ids; a view needs an id for
        // its saved state to be restored.
        it.id = generateViewId()
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var infiniteLoop = false
        private set
    var scrollMode = ScrollMode.HORIZONTAL
        private set

    var currentItem: Int
        get() = viewPager.currentItem
        set(value) {
            viewPager.currentItem = value
        }

    fun setInfiniteLoop(enable: Boolean) {
        infiniteLoop = enable
    }

    fun setScrollMode(mode: ScrollMode) {
        scrollMode = mode
    }

    fun setAdapter(adapter: PagerAdapter?) {
        viewPager.adapter = adapter
    }

    fun getAdapter(): PagerAdapter? = viewPager.adapter

    /**
     * Clearing first means repeated calls replace the listener instead of stacking them. It also
     * drops listeners added directly on viewPager.
     */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(listener)
    }
}
