/*
 * Holds a photo row's ImageView, looked up once by R.id.iv_photo, and its adapter.
 */
package app.mall.view

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.norronia.mall.R

class PhotoViewHolder(val parentAdapter: PhotoBrandAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val photo: ImageView = view.findViewById(R.id.iv_photo)
}
