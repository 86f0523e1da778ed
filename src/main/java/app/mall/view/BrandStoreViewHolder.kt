package app.mall.view

import androidx.recyclerview.widget.RecyclerView
import com.norronia.mall.databinding.ItemBrandStoreBinding

/**
 * A brand store row of PhotoBrandAdapter (brand mode); keeps the adapter so the row's click
 * (ClickHandler kind 2) reaches its clickListener.
 */
class BrandStoreViewHolder(val parentAdapter: PhotoBrandAdapter, val binding: ItemBrandStoreBinding) :
    RecyclerView.ViewHolder(binding.root)
