/*
 * RecyclerView holder that keeps its ProductAdapter and an ItemBottomSpecialBinding whose root
 * must be a ConstraintLayout.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.norronia.mall.databinding.ItemBottomSpecialBinding;

/**
 * Banner row holder for ProductAdapter.
 */
public final class BannerItemViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Always 0, set in the static block below; ActionCallback type 1 reads it.
     */
    public static final int DEFAULT_INDEX;
    public final ProductAdapter owner;
    public final ItemBottomSpecialBinding binding;

    static
    {
        DEFAULT_INDEX = 0;
    }

    public BannerItemViewHolder(ProductAdapter owner, ItemBottomSpecialBinding binding)
    {
        super((ConstraintLayout)binding.root);

        this.owner = owner;
        this.binding = binding;
    }
}
