/*
 * Routes a click by mode: mode 0 passes the stored position to the PhotoBrandAdapter's
 * clickListener, and any other mode moves the DotsIndicator's pager to that page.
 */
package app.mall.view

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class IndexClickListener(val position: Int, val mode: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode){
            0->{
                (target as PhotoBrandAdapter).clickListener.invoke(position)
            }
            else ->{
                (target as DotsIndicator).let {
                    // The pager only moves when dots are clickable and the position is within the
                    // pager's page count, so a missing pager or an out-of-range index is ignored.
                    if(it.dotsClickable && position < (it.pager?.count ?: 0)){
                        it.pager!!.setCurrentItem(position, true)
                    }
                }
            }
        }
    }
}
