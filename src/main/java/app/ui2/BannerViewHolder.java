/*
 * Holds a CouponUseBinding and its UseCouponAdapter; the binding's root is cast to
 * ConstraintLayout, so any other root type throws ClassCastException at construction.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.CouponUseBinding;

/**
 * Item holder for UseCouponAdapter rows.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder
{
    public final UseCouponAdapter owner;
    public final CouponUseBinding binding;

    public BannerViewHolder(UseCouponAdapter owner, CouponUseBinding binding)
    {
        super((ConstraintLayout)binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
