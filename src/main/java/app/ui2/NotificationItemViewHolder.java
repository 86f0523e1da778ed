package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Notification row holder for NotificationAdapter.
 */
public final class NotificationItemViewHolder extends RecyclerView.ViewHolder
{
    public final NotificationAdapter owner;
    public final com.google.firebase.messaging.w_2 binding;

    public NotificationItemViewHolder(NotificationAdapter owner, com.google.firebase.messaging.w_2 binding)
    {
        // Throws ClassCastException unless the binding's c field holds a ConstraintLayout.
        super((ConstraintLayout)binding.c);

        this.owner = owner;
        this.binding = binding;
    }
}
