// Stand-in for CropMe (com.takusemba.cropme.OnCropListener), which no registry serves: gets the outcome of
// CropLayout.crop().
package com.takusemba.cropme

import android.graphics.Bitmap

interface OnCropListener {
    fun onSuccess(cropped: Bitmap)

    fun onFailure(e: Exception)
}
