// Stand-in for ImageSlideshow (com.denzcoskun.imageslider.models.SlideModel), which no registry serves: one image of
// the slider. scaleType, as the app sets it: 0 crops to fill (centre crop), 1 fits inside (centre inside), 2 fills
// the page exactly (fit); unset, the image fits inside its page, centred.
package com.denzcoskun.imageslider.models

class SlideModel {
    var imageUrl: String? = null
    var scaleType: Int? = null
}
