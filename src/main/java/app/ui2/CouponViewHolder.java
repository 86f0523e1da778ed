/*
 * Pairs a PopupBinding with its ProductAdapter; the binding's root must be a ConstraintLayout, or
 * construction throws ClassCastException.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import popup.PopupBinding;

/**
 * Coupon row holder for ProductAdapter.
 */
public final class CouponViewHolder extends RecyclerView.ViewHolder
{
    public final ProductAdapter owner;
    public final PopupBinding binding;

    public CouponViewHolder(ProductAdapter owner, PopupBinding binding)
    {
        super((ConstraintLayout)binding.root);

        this.owner = owner;
        this.binding = binding;
    }
}
