/*
 * Click listener that runs the fragment's closing animation with a follow-up function: type 0
 * passes a no-op ActionCallback, and every other type passes a ViewBindingFactory built from code
 * 0 and the fragment.
 */
package app.ui2;

import dialogs.ProductFragment;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PopupClickListener implements View.OnClickListener
{
    public final int type;
    public final ProductFragment owner;

    public PopupClickListener(ProductFragment owner, int type)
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
                owner.animMoveClose(new ViewBindingFactory(0, owner));
                break;
            }
            case 0:
            {
                // ActionCallback type 0 only returns Unit.
                Function0 action = new ActionCallback(0);
                this.owner.animMoveClose(action);
            }
        }
    }
}
