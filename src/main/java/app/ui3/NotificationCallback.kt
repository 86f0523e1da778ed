/*
 * Handles NotificationActivity results, chosen by mode. Mode 0 loads a notice list into the
 * rolling layout and starts it flipping, and that layout's adapter is handed mode 1. Mode 1 puts a
 * string result in the "url" extra, returns it with RESULT_OK and finishes the activity.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import com.norronia.mall.base.NoticeItemData
import com.norronia.mall.view.NotificationActivity

class NotificationCallback(private val activity : NotificationActivity, private val callback: Int) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        when (this.callback) {
           0 -> {
               val noticeList = result as List<NoticeItemData>
               activity.binding.value.rollingLayout.apply {
                   setAdapter(NoticeAdapter(noticeList, NotificationCallback(activity, 1)))
                   startFlipping()
               }
           }
            else -> {
                Intent().apply {
                    putExtra("url", result as String)
                }.run { activity.setResult(Activity.RESULT_OK, this) }
                activity.finish()
            }
        }
        return Unit
    }
}
