package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListPhotoItemBinding;

/**
 * List row holder. The binding's root is the item view and must be a ConstraintLayout or the
 * cast throws.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {

    public final ProductListAdapter adapter;
    public final ListPhotoItemBinding binding;

    public ListItemViewHolder(ProductListAdapter adapter, ListPhotoItemBinding listBinding) {
        super((ConstraintLayout) listBinding.root);
        this.adapter = adapter;
        this.binding = listBinding;
    }
}
