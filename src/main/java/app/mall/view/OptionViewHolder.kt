package app.mall.view

import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerBinding

/**
 * One option row of OptionDetailAdapter; keeps its adapter so the row's click
 * (BuyOptionCallback) reaches the group's callback.
 */
class OptionViewHolder(val parentAdapter: OptionDetailAdapter, val binding: BannerBinding) :
    RecyclerView.ViewHolder(binding.root)
