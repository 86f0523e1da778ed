/*
 * Click listener that sends a product, its option list and the row position captured at
 * construction to the adapter's three-argument selector.
 */
package app.ui2;

import android.view.View;

import com.norronia.mall.base.DealProductA;
import com.norronia.mall.base.OptionList;
import com.norronia.mall.base.SetProduct;

import java.util.List;

public final class ProductOptionClickListener implements View.OnClickListener
{
    public final ProductAdapter adapter;
    public final SetProduct product;
    public final DealProductA detail;
    public final int position;

    public ProductOptionClickListener(ProductAdapter adapter, SetProduct product, DealProductA detail, int position)
    {
        this.adapter = adapter;
        this.product = product;
        this.detail = detail;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        // The adapter's source must be a Function3 or the cast throws.
        kotlin.jvm.functions.Function3 selector = (kotlin.jvm.functions.Function3)this.adapter.source;
        // The option list is read from detail at click time, not at construction.
        List<OptionList> optionList = this.detail.getOptionList();
        // Boxed to Integer because Function3.invoke takes only objects.
        Integer position = this.position;
        selector.invoke(this.product, optionList, position);
    }
}
