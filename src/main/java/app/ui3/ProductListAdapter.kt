/*
 * Feeds a RecyclerView of product photos from an image list that lives on the host activity, not
 * in the adapter. The mode is fixed at construction and picks the host's type, its list and the
 * holder class. Each method checks the mode again and casts the host, so a host of the wrong type
 * fails with a cast exception on the first call. addItems appends to the host's list and announces
 * the new range, and binding loads each position's URL with Glide.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norronia.mall.R
import com.norronia.mall.view.DealProductActivity
import com.norronia.mall.view.ProductActivity
import app.binding.ListPhotoItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy

// Mode 0 shows DealProductActivity's images, any other mode ProductActivity's.
class ProductListAdapter(
    private val host: Any,
    private val mode: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Start is read before addAll so it is the first new index: with 3 images and 2 added,
     * positions 3 and 4 are announced. An empty list announces a range of zero.
     */
    fun addItems(list: ArrayList<String>) {
        when (mode) {
            0 -> {
                val activity = host as DealProductActivity
                val start = activity.productImages.size
                activity.productImages.addAll(list)
                notifyItemRangeInserted(start, list.size)
            }

            else -> {
                val activity = host as ProductActivity
                val start = activity.imageUrls.size
                activity.imageUrls.addAll(list)
                notifyItemRangeInserted(start, list.size)
            }
        }
    }

    /**
     * The size is read live from the host's list, so items added there without addItems are never
     * announced to the view.
     */
    override fun getItemCount(): Int = when (mode) {
        0 -> (host as DealProductActivity).productImages.size
        else -> (host as ProductActivity).imageUrls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val h = holder as ListItemViewHolder
                val imageView = h.binding.ivPhoto as ImageView
                // With no disk cache, each bind fetches the image again unless Glide still holds
                // it in memory. The no_product drawable shows while loading and on failure.
                Glide.with(imageView.context)
                    .load((host as DealProductActivity).productImages[position])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.no_product)
                    .error(R.drawable.no_product)
                    .centerCrop()
                    .into(imageView)
            }

            else -> {
                // This cast holds only because onCreateViewHolder built a ListViewHolder for the
                // same mode.
                val h = holder as ListViewHolder
                val imageView = h.binding.ivPhoto as ImageView
                Glide.with(imageView.context)
                    .load((host as ProductActivity).imageUrls[position])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.no_product)
                    .error(R.drawable.no_product)
                    .centerCrop()
                    .into(imageView)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = when (mode) {
        // Both modes inflate the same binding, ListPhotoItemBinding. Only the holder class differs.
        0 -> ListItemViewHolder(this, ListPhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        else -> ListViewHolder(this, ListPhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
