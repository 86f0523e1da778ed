/*
 * Holds one row for ProductAdapter whose layout comes from SpecialDialogBinding, and keeps the
 * adapter and binding for later binding code.
 */
package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.view.ProductAdapter;
import app.binding.SpecialDialogBinding;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    public final ProductAdapter adapter;
    public final SpecialDialogBinding binding;

    public ProductViewHolder(ProductAdapter adapter, SpecialDialogBinding rateViewHolder) {
        // The binding root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout) rateViewHolder.root);
        this.adapter = adapter;
        this.binding = rateViewHolder;
    }
}
