/*
 * Supplies BannerDialog's banner list with one row for each entry of the dialog's bannerList,
 * reading the list and imagePath through the dialog reference rather than keeping its own copy.
 * Each row is built from item_banner and shows one of two layouts: a full-width image alone for
 * type "1", or a title, subtitle and image for any other type. Both layouts load their image
 * through Glide from Const.IMAGE_URL, "/", the dialog's imagePath and the entry's imgUrl.
 */
package app.ui2

import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.norronia.mall.R
import com.norronia.mall.base.Const
import com.norronia.mall.databinding.ItemBannerBinding

class BannerAdapter(val dialog: BannerDialog) : BaseAdapter() {

    override fun getCount(): Int {
        return dialog.bannerList.size
    }

    override fun getItem(position: Int): Any {
        return dialog.bannerList.get(position)
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an id names a slot in the list, not a particular
        // banner.
        return position.toLong()
    }

    /**
     * Builds a new row from item_banner on each call and fills it according to the entry's type.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflate the banner item view using View Binding
        val binding: ItemBannerBinding = ItemBannerBinding.bind(
            LayoutInflater.from(parent?.getContext())
                .inflate(R.layout.item_banner, parent, false)
        )

        val bannerData = dialog.bannerList.get(position)
        // Only the exact string "1" selects the full-image layout; any other value goes to the
        // text layout.
        val isTypeOne = bannerData.type == "1"
        // With the disk cache off and skipMemoryCache(true) below, Glide fetches each image again
        // every time a row is bound.
        val cacheStrategy = DiskCacheStrategy.NONE

        if (isTypeOne) {
            binding.itemView.setVisibility(View.GONE)
            binding.fullImg.setVisibility(View.VISIBLE)
            // The path has no separator between imagePath and imgUrl: imagePath "banner/" and
            // imgUrl "a.jpg" load IMAGE_URL + "/banner/a.jpg", so one of the two must supply the
            // slash.
            Glide.with(binding.fullImg.getContext())
                .load(
                    Const.IMAGE_URL + "/" + dialog.imagePath +
                    bannerData.imgUrl
                )
                .placeholder(R.drawable.bg_skeleton)
                .diskCacheStrategy(cacheStrategy)
                .skipMemoryCache(true)
                .into(binding.fullImg)
        } else {
            // Each branch sets both visibilities, so a row always shows exactly one of the two
            // layouts.
            binding.itemView.setVisibility(View.VISIBLE)
            binding.fullImg.setVisibility(View.GONE)
            binding.title.setText(bannerData.title)
            binding.subTitle.setText(bannerData.subTitle)
            Glide.with(binding.image.getContext())
                .load(
                    Const.IMAGE_URL + "/" + dialog.imagePath +
                    bannerData.imgUrl
                )
                .placeholder(R.drawable.bg_skeleton)
                .diskCacheStrategy(cacheStrategy)
                .skipMemoryCache(true)
                .into(binding.image)
        }

        return binding.getRoot()
    }
}
