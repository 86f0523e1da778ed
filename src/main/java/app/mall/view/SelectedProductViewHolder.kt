package app.mall.view

import androidx.recyclerview.widget.RecyclerView
import app.binding.SpecialDialogBinding

/**
 * A chosen row of ProductAdapter when it is not the plain product list (viewType other than 0):
 * the row's name, price, count and remaining count.
 */
class SelectedProductViewHolder(val adapter: ProductAdapter, val binding: SpecialDialogBinding) :
    RecyclerView.ViewHolder(binding.root)
