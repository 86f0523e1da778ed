/*
 * Click listener that dismisses its product fragment; the switch has only a default branch, so
 * type never changes what happens.
 */
package app.ui2;

import dialogs.ProductFragment;

import android.view.View;

public final class SimpleClickListener implements View.OnClickListener
{
    public final int type;
    public final ProductFragment owner;

    public SimpleClickListener(ProductFragment owner, int type)
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        switch(this.type)
        {
            default:
            {
                ProductFragment owner = this.owner;
                // Runs on every click, whichever view was clicked.
                owner.dismiss();
            }
        }
    }
}
