package app.ui2

import dialogs.ProductFragment

import android.graphics.Bitmap
import com.norronia.mall.base.log

/**
 * Both outcomes report through onResult and then close the dialog. Failure reports a null
 * uri.
 */
class CropResultCallback(val fragment: ProductFragment, val mode:Int) : com.takusemba.cropme.OnCropListener {
    override fun onSuccess(cropped: Bitmap) {

        val context = fragment.requireContext()
        val uri = fragment.bitmapToUri(context,cropped)

        (fragment.extra as (Any?, Any?) -> Any?).invoke(uri,"")

        fragment.dismiss()
    }

    override fun onFailure(e: Exception) {
        log("crop onFailure : " + e.message)
        (fragment.extra as (Any?, Any?) -> Any?).invoke(null,"")

        fragment.dismiss()}
}
