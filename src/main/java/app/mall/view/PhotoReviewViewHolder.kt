/*
 * Holds a photo review row's image and count views, found once by id, and the PhotoBrandAdapter
 * whose clickListener a tap on the image reaches.
 */
package app.mall.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norronia.mall.R

class PhotoReviewViewHolder(val adapter: PhotoBrandAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val photoImage: ImageView = itemView.findViewById(R.id.iv_photoListItem)
    val countText: TextView = itemView.findViewById(R.id.tv_photoCount)
}
