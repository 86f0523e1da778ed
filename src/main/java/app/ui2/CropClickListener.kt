package app.ui2

import dialogs.ProductFragment

import android.view.View
import com.takusemba.cropme.CropLayout

/**
 * Mode 0 crops with the layout picked by fragment.model. Any other mode rotates and then
 * reports a null uri with an empty string.
 */
class CropClickListener(val fragment: ProductFragment, val mode:Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val cropLayout: CropLayout = fragment.galleryBinding().cropLayout
                val circleCropLayout: CropLayout = fragment.galleryBinding().circleCropLayout
                if (!cropLayout.isOffFrame() || !circleCropLayout.isOffFrame()) {
                    // Disabled when either b() is false; nothing here enables it again.
                    fragment.galleryBinding().saveButton.isClickable = false
                }

                if (fragment.model == "circle") {
                    fragment.galleryBinding().circleCropLayout.crop()
                } else {
                    fragment.galleryBinding().cropLayout.crop()
                }
            }

            else -> {
                fragment.dismiss()

                (fragment.extra as (Any?, Any?) -> Any?).invoke(null,"")
            }
        }
    }
}
