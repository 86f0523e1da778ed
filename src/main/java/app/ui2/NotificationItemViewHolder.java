/*
 * Wraps an ItemTextTypeSpecialBinding from SpecialItemAdapter; getRoot is cast to
 * ConstraintLayout, so a layout with another root type fails with ClassCastException when the
 * holder is created.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Notification row holder for SpecialItemAdapter.
 */
public final class NotificationItemViewHolder extends RecyclerView.ViewHolder
{
    public final SpecialItemAdapter owner;
    public final com.norronia.mall.databinding.ItemTextTypeSpecialBinding binding;

    public NotificationItemViewHolder(SpecialItemAdapter owner, com.norronia.mall.databinding.ItemTextTypeSpecialBinding binding)
    {
        super((ConstraintLayout)binding.getRoot());

        this.owner = owner;
        this.binding = binding;
    }
}
