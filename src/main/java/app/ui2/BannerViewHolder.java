package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.CouponUseBinding;

/**
 * Item holder for CouponAdapter2 rows.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder
{
    public final CouponAdapter2 owner;
    public final CouponUseBinding binding;

    public BannerViewHolder(CouponAdapter2 owner, CouponUseBinding binding)
    {
        // Throws ClassCastException unless the binding's root is a ConstraintLayout.
        super((ConstraintLayout)binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
