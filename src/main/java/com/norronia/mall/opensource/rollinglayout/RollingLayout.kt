package com.norronia.mall.opensource.rollinglayout

import android.content.Context
import android.util.AttributeSet
import android.widget.BaseAdapter
import android.widget.ViewFlipper

/**
 * Rolling banner: shows the adapter's rows one at a time and rolls to the next while flipping.
 * The rows are taken from the adapter when it is set.
 */
class RollingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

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
