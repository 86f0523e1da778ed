/*
 * Binds special items for the dialog in one of two fixed modes chosen by the constructor's
 * viewType: 0 draws image tiles, and anything else draws text rows. onCreateViewHolder uses that
 * field instead of RecyclerView's argument, so every holder in one adapter is the same class, and
 * onBindViewHolder casts to match. Selection is compared against selectedIndex. Text positions are
 * first shifted into the dialog's combined index space by reading the fragment's imageItems and
 * leftoverItems.
 */
package app.ui2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norronia.mall.base.Const
import com.norronia.mall.base.SpecialDataList
import com.norronia.mall.databinding.ItemTextTypeSpecialBinding
import com.norronia.mall.databinding.ItemTopSpecialBinding
import io.ralvotro.mpm.event.IMQAOnClickListener
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SpecialItemAdapter(val fragment: SpecialDialogFragment, private val items: List<Any>, val selectedIndex: Int, private val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val viewHolder = holder as NotificationViewHolder
                val item = items[position] as SpecialDataList

                // 이미지 타입 특가 처리
                if (position == viewHolder.owner.selectedIndex && !item.thumbnailOn.isNullOrEmpty()) {
                    Glide.with(viewHolder.binding.ivBg.context)
                        .load("${Const.IMAGE_URL}/${item.thumbnailOn}")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .into(viewHolder.binding.ivBg)
                } else {
                    Glide.with(viewHolder.binding.ivBg.context)
                        .load("${Const.IMAGE_URL}/${item.thumbnail}")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .into(viewHolder.binding.ivBg)
                }

                viewHolder.binding.tv.text = item.brandNm
                viewHolder.binding.ivDot.visibility = if (item.isNew == "Y") View.VISIBLE else View.GONE

                // A fresh click listener is set on each bind, replacing the one left from whatever
                // item the recycled view showed before, and it passes mode 0 to
                // SpecialItemClickListener.
                viewHolder.binding.root.setOnClickListener(IMQAOnClickListener.newInstance(SpecialItemClickListener(viewHolder.owner.fragment, item, 0), 144))
            }

            else -> {
                val viewHolder = holder as NotificationItemViewHolder
                val item = items[position] as SpecialDataList

                // 기본 데이터 설정
                viewHolder.binding.tv.text = item.brandNm
                viewHolder.binding.ivDot.visibility = if (item.isNew == "Y") View.VISIBLE else View.GONE

                val canSize = viewHolder.owner.fragment.leftoverItems.isNotEmpty()
                val imageSize = viewHolder.owner.fragment.imageItems.size
                // Text rows come after the grid and the leftover tile. Example: four grid items
                // plus a leftover give text position 0 a realPosition of 5, while without a
                // leftover it would be 4.
                val realPosition = position + (if (canSize) imageSize + 1 else imageSize)
                val index = viewHolder.owner.selectedIndex

                // The else branch resets the background to transparent because a recycled row may
                // still carry the black highlight.
                if (realPosition == index) {
                    viewHolder.binding.containerTv.setBackgroundColor(Color.BLACK)
                } else {
                    viewHolder.binding.containerTv.setBackgroundColor(Color.TRANSPARENT)
                }

                // 클릭 리스너 설정
                viewHolder.binding.root.setOnClickListener(IMQAOnClickListener.newInstance(SpecialItemClickListener(viewHolder.owner.fragment, item, 1), 183))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Branching on this.viewType rather than the parameter ties the holder class to the
        // adapter's mode, since getItemViewType is not overridden here.
        return when (this.viewType) {
            0 -> {
                val binding = ItemTopSpecialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NotificationViewHolder(this, binding)
            }

            else -> {
                val binding = ItemTextTypeSpecialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NotificationItemViewHolder(this, binding)
            }
        }
    }

}
