package app.ui2

import android.graphics.Bitmap
import util.Logger2

/**
 * Both outcomes report through onResult and then hide the loading state. Failure reports a null
 * uri.
 */
class CropResultCallback(val fragment: MultiModeDialogFragment, val mode:Int) {
    fun onSuccess(cropped: Bitmap) {

        val context = fragment.requireContext()
        val uri = MultiModeDialogFragment.saveBitmapToUri(fragment,context,cropped)

        fragment.onResult.invoke(uri,"")

        fragment.toggleLoading(false,false)
    }

    fun onFailure(e: Exception) {
        Logger2.log("crop onFailure : ",e.message)
        fragment.onResult.invoke(null,"")

        fragment.toggleLoading(false,false)}
}
