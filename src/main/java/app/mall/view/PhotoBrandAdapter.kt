/*
 * Runs in one of two fixed modes chosen by the constructor: mode 1 shows a plain list of brand
 * stores, and mode 0 shows photo reviews held in an AsyncListDiffer and fed through submitList.
 * Every method branches on viewType and casts items to the matching type, so the review-only
 * members (submitList, currentList) work only after the mode 0 constructor. Review image taps go
 * through IndexClickListener to clickListener with the row position, while store row taps go
 * through ClickHandler with the store itself. Images load through Glide without disk or memory
 * caching, so each bind fetches again.
 */
package app.mall.view

import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norronia.mall.R
import com.norronia.mall.base.BrandStore
import com.norronia.mall.base.Const
import com.norronia.mall.base.PhotoReview
import com.norronia.mall.base.log
import com.norronia.mall.databinding.ItemBrandStoreBinding
import io.ralvotro.mpm.event.IMQAOnClickListener

/**
 * items is typed Any, so each branch's generic cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
class PhotoBrandAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // brand store list (viewType 1) or photo review differ (viewType 0)
    val items: Any
    /**
     * 0 means photo reviews and 1 means brand stores; only the constructors set it.
     */
    var viewType : Int = 1
    val clickListener: (Any?) -> Any?

    constructor(list: List<BrandStore>, clickListener: (Any?) -> Any?) : super() {
        viewType = 1
        this.items = list
        this.clickListener = clickListener
    }

    constructor(clickListener: (Any?) -> Any?) :super() {
        viewType = 0
        // AdapterListUpdateCallback(this) applies the differ's computed inserts, removals and
        // moves to this adapter, so no manual notify calls are needed.
        this.items = AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
        )
        this.clickListener = clickListener
    }

    /**
     * Calling this on a store-list adapter fails the cast with ClassCastException; the differ
     * computes the change off the main thread and then updates the rows.
     */
    fun submitList(list: List<PhotoReview>?) {
        (items as AsyncListDiffer<PhotoReview>).submitList(list)
    }

    /** The differ's current reviews (mode 0 only, like submitList). */
    val currentList: List<PhotoReview>
        get() = (items as AsyncListDiffer<PhotoReview>).currentList

    override fun getItemCount(): Int {
        return when(viewType){
            0-> (items as AsyncListDiffer<PhotoReview>).currentList.size
            else->(items as List<BrandStore>).size
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0->{
                val viewHolder = holder as PhotoReviewViewHolder
                val photoreivew: PhotoReview = (items as AsyncListDiffer<PhotoReview>).currentList[position]
                // Null when the review has no content list, which hides the count badge below.
                val count = photoreivew.reviewContent?.size
                val image = viewHolder.photoImage
                // The image URL joins IMAGE_URL, a slash, PC_WEBPATH and PC_IMG; a failed load
                // shows the no-image picture instead.
                Glide.with(image.context)
                    .load(Const.IMAGE_URL + "/" + photoreivew.PC_WEBPATH + photoreivew.PC_IMG)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(
                        Const.IMAGE_URL + "/store/static_root/no_img/no_product124.jpg")
                    .skipMemoryCache(true)
                    .into(image)

                log("count : $count")
                viewHolder.countText.apply {
                    // A badge appears only when there is more than one item: a count of 3 shows
                    // "3", while 1 or null hides the view.
                    if(count != null && count > 1){
                        text = count.toString()
                        visibility = View.VISIBLE
                    }else{
                        visibility = View.GONE
                    }
                }
                // The position captured here is the one at bind time, and mode 0 makes
                // IndexClickListener call this adapter's clickListener with it.
                image.setOnClickListener(IMQAOnClickListener.newInstance(
                    IndexClickListener(position,0,viewHolder.adapter),45))
            }
            else->{
                val viewHolder = holder as BrandStoreViewHolder
                val info = (items as List<BrandStore>)[position]
                viewHolder.binding.apply {
                    ivBrandLogo.also {
                        Glide.with(it.context)
                            .load(Const.IMAGE_URL + "/" + info.LOGO)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(it)
                    }
                    tvBrandName.text = info.ALT
                    // Null and empty strings both hide the info line, so a reused row never keeps
                    // an earlier store's text visible.
                    info.INFOSTR.let {
                        if(it.isNullOrEmpty()){
                            tvBrandInfo.visibility = View.GONE
                        }else{
                            tvBrandInfo.text = info.INFOSTR
                            tvBrandInfo.visibility = View.VISIBLE
                        }
                    }
                    // The click handler receives the bound store object rather than its position.
                    val event = IMQAOnClickListener.newInstance(
                        ClickHandler(viewHolder.parentAdapter,2,info),43)
                    root.setOnClickListener(event)
                }


            }
        }

    }

    /**
     * The viewType argument is ignored in favour of the adapter's own mode, so one adapter only
     * ever creates one kind of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(this.viewType){
            0->{
                val adapter = this@PhotoBrandAdapter
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.list_photoreview_item,
                    parent,
                    false
                )
                PhotoReviewViewHolder(adapter, view)
            }
            else->{
                val binding = ItemBrandStoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BrandStoreViewHolder(this, binding)
            }
        }

    }

    companion object{
        // A review is the same item when its BP_SEQ matches; its row is redrawn when any field differs.
        public val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PhotoReview>() {
            override fun areItemsTheSame(oldItem: PhotoReview, newItem: PhotoReview) = oldItem.BP_SEQ == newItem.BP_SEQ

            override fun areContentsTheSame(oldItem: PhotoReview, newItem: PhotoReview) = oldItem == newItem
        }
    }
}
