/*
 * Passes the photo-picker result back to the WebView file chooser that SubActivity keeps in
 * filePathCallback. It sends the chosen image as a one-item result, or null when nothing was
 * picked, and then clears the stored callback. That way each chooser request is answered at most
 * once. Both kinds do exactly the same thing.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import com.norronia.mall.base.toast
import com.norronia.mall.view.SubActivity

class SubFileChooserCallback(val activity: SubActivity, val kind: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // p1 holds the chosen image, or null when nothing was chosen, and p2 holds a status text
        // that is only compared with "emptyGallery".
        val uri: Uri? = p1 as Uri?
        val msg: String = p2 as String

        when (kind) {
            0 -> {
                if (uri != null) {
                    // parseResult with RESULT_OK reads the Uri from the intent's data and wraps it
                    // in the array the WebView expects.
                    val results = Intent().also { it.data = uri }
                    activity.filePathCallback?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            Activity.RESULT_OK, results
                        )
                    )
                    // Clearing the callback makes sure no later call can answer the same request a
                    // second time.
                    activity.filePathCallback = null
                } else {
                    // 선택되지 않은 경우
                    // 갤러리가 비었거나 사용자가 직접 사진 선택을 하지 않고 취소한 경우입니다.
                    if (msg == "emptyGallery") {
                        toast(activity, "갤러리에 이미지가 없습니다.")
                    }
                    // Passing null tells the WebView the choice was cancelled; the toast appears
                    // only for an empty gallery, not for a plain cancel.
                    activity.filePathCallback?.onReceiveValue(null)
                    activity.filePathCallback = null
                }
            }

            else -> {
                // 사진을 선택한 경우

                if (uri != null) {
                    // This branch repeats kind 0 step by step: an image is passed back, or a null
                    // result is sent.
                    val results = Intent().also { it.data = uri }
                    activity.filePathCallback?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            Activity.RESULT_OK, results
                        )
                    )
                    activity.filePathCallback = null
                } else {
                    // 선택되지 않은 경우
                    // 갤러리가 비었거나 사용자가 직접 사진 선택을 하지 않고 취소한 경우입니다.
                    if (msg == "emptyGallery") {
                        toast(activity, "갤러리에 이미지가 없습니다.")
                    }
                    activity.filePathCallback?.onReceiveValue(null)
                    activity.filePathCallback = null
                }
            }
        }
    }
}
