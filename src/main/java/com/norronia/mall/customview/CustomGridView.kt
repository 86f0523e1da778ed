package com.norronia.mall.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

// 스크롤 없이 모든 항목 높이만큼 펼쳐지는 GridView (사이드 메뉴)
class CustomGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
