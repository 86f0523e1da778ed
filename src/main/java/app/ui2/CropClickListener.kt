package app.ui2

import android.view.View
import com.takusemba.cropme.CropLayout

/**
 * Mode 0 crops with the layout picked by fragment.argument. Any other mode rotates and then
 * reports a null uri with an empty string.
 */
class CropClickListener(val fragment: MultiModeDialogFragment, val mode:Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val cropLayout: CropLayout = fragment.getGalleryBinding().cropLayout
                val circleCropLayout: CropLayout = fragment.getGalleryBinding().circleCropLayout
                if (!cropLayout.b() || !circleCropLayout.b()) {
                    // Disabled when either b() is false; nothing here enables it again.
                    fragment.getGalleryBinding().saveButton.isClickable = false
                }

                if (fragment.argument == "circle") {
                    fragment.getGalleryBinding().circleCropLayout.a()
                } else {
                    fragment.getGalleryBinding().cropLayout.a()
                }
            }

            else -> {
                fragment.cropRotate()

                fragment.onResult.invoke(null,"")
            }
        }
    }
}
