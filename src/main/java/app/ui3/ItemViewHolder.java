/*
 * Holds one banner row for BenefitAdapter and keeps the adapter and the banner binding, so binding
 * code can reach the row's views.
 */
package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BannerBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final BenefitAdapter adapter;
    public final BannerBinding binding;

    public ItemViewHolder(BenefitAdapter adapter, BannerBinding bannerBinding) {
        // The binding root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout) bannerBinding.root);
        this.adapter = adapter;
        this.binding = bannerBinding;
    }
}
