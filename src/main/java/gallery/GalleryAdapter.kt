/*
 * Shows a list of image paths as square thumbnails in a RecyclerView, loading each with Glide and
 * handing the tapped item's path to onPick.
 */
package gallery

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The device's images for ProductFragment's photo editor, one square thumbnail per file path.
 * Tapping one hands its path to onPick.
 */
class GalleryAdapter(
    val context: Context,
    val urls: List<String>,
    val onPick: (Any?) -> Any?
) : RecyclerView.Adapter<GalleryAdapter.ImageHolder>() {

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount(): Int = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // Each cell is a quarter of the screen width on both sides, for example 1080 px wide gives
        // 270 by 270 px.
        val side = parent.resources.displayMetrics.widthPixels / 4
        val image = ImageView(context).apply {
            layoutParams = RecyclerView.LayoutParams(side, side)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageHolder(image)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val path = urls[position]
        Glide.with(context).load(path).into(holder.image)
        // The listener is set again on every bind so that a recycled holder reports its current
        // path, not the one it first showed.
        holder.image.setOnClickListener { onPick(path) }
    }
}
