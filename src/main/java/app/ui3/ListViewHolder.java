package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.X1_2;

/**
 * List row holder. The binding's b field is the item view and must be a ConstraintLayout or the
 * cast throws.
 */
public final class ListViewHolder extends RecyclerView.ViewHolder {

    public final ProductListAdapter adapter;
    public final X1_2 binding;

    public ListViewHolder(ProductListAdapter adapter, X1_2 listBinding) {
        super((ConstraintLayout) listBinding.b);
        this.adapter = adapter;
        this.binding = listBinding;
    }
}
