package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import layout.BannerBinding;

/**
 * Banner row holder for CouponAdapter.
 */
public final class BannerItemViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Assigned in the static block, so it is not a compile-time constant and readers trigger class
     * initialization.
     */
    public static final int DEFAULT_INDEX;
    public final CouponAdapter owner;
    public final BannerBinding binding;

    static
    {
        DEFAULT_INDEX = 0;
    }

    public BannerItemViewHolder(CouponAdapter owner, BannerBinding binding)
    {
        // Throws ClassCastException unless the binding root is a ConstraintLayout.
        super((ConstraintLayout)binding.root);

        this.owner = owner;
        this.binding = binding;
    }
}
