package app.ui3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.F0_2;

import app.mall.view.RateAdapter;
import app.binding.RateViewHolder;

/**
 * Rating row holder. The item view is the binding's root, which must be a ConstraintLayout or the
 * cast throws.
 */
public final class ProductViewHolder extends F0_2 {

    public final RateAdapter adapter;
    public final RateViewHolder binding;

    public ProductViewHolder(RateAdapter adapter, RateViewHolder rateViewHolder) {
        super((ConstraintLayout) rateViewHolder.root);
        this.adapter = adapter;
        this.binding = rateViewHolder;
    }
}
