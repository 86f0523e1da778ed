/*
 * Holds a CouponUseBinding for UseCouponAdapter, built like BannerViewHolder; a binding root that
 * is not a ConstraintLayout throws at construction.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.CouponUseBinding;

/**
 * Menu row holder for UseCouponAdapter.
 */
public final class MenuViewHolder extends RecyclerView.ViewHolder
{
    public final UseCouponAdapter owner;
    public final CouponUseBinding binding;

    public MenuViewHolder(UseCouponAdapter owner, CouponUseBinding binding)
    {
        super((ConstraintLayout)binding.root);

        this.owner = owner;
        this.binding = binding;
    }
}
