package com.norronia.mall.opensource.rollinglayout

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.BaseAdapter
import android.widget.ViewFlipper

/**
 * Rolling banner: shows the adapter's rows one at a time and, while flipping, rolls the next one
 * up from below. The rows are taken from the adapter when it is set.
 */
class RollingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    init {
        inAnimation = roll(1f, 0f)
        outAnimation = roll(0f, -1f)
    }

    private fun roll(fromY: Float, toY: Float) = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
    ).apply { duration = 300L }

    var adapter: BaseAdapter? = null
        private set

    fun setAdapter(adapter: BaseAdapter) {
        this.adapter = adapter
        removeAllViews()
        for (position in 0 until adapter.count) {
            addView(adapter.getView(position, null, this))
        }
    }
}
