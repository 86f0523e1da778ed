// Stand-in for ImageSlideshow (com.denzcoskun.imageslider.interfaces.ItemChangeListener), which no registry serves:
// told which image the slider shows after the user moves to another one.
package com.denzcoskun.imageslider.interfaces

interface ItemChangeListener {
    fun onItemChanged(position: Int)
}
