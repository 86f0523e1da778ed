package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.CouponUseBinding;

/**
 * Menu row holder for CouponAdapter2.
 */
public final class MenuViewHolder extends RecyclerView.ViewHolder
{
    public final CouponAdapter2 owner;
    public final CouponUseBinding binding;

    public MenuViewHolder(CouponAdapter2 owner, CouponUseBinding binding)
    {
        // Throws ClassCastException unless the binding root is a ConstraintLayout.
        super((ConstraintLayout)binding.root);

        this.owner = owner;
        this.binding = binding;
    }
}
