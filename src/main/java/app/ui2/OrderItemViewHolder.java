/*
 * Holds a CouponDownBinding and its CouponAdapter; the binding's root goes to the superclass
 * without a cast.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.CouponDownBinding;

/**
 * Order row holder for CouponAdapter.
 */
public final class OrderItemViewHolder extends RecyclerView.ViewHolder
{
    public final CouponAdapter owner;
    public final CouponDownBinding binding;

    public OrderItemViewHolder(CouponAdapter owner, CouponDownBinding binding)
    {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
