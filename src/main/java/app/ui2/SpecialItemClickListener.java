/*
 * Click listener bound to one SpecialDataList item: every type passes the base URL joined with the
 * item's URL to the owner's callback, then dismisses.
 */
package app.ui2;

import android.view.View;

import com.norronia.mall.base.Const;
import com.norronia.mall.base.SpecialDataList;

public final class SpecialItemClickListener implements View.OnClickListener
{
    public final int type;
    public final SpecialDialogFragment owner;
    /**
     * Its URL is read at click time; string concatenation turns a null URL into the text null.
     */
    public final SpecialDataList item;

    public SpecialItemClickListener(SpecialDialogFragment owner, SpecialDataList item, int type)
    {
       this.type = type;
       this.owner = owner;
       this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        switch(this.type)
        {
            case 0:
            {
                SpecialDialogFragment owner = this.owner;
                // The callback runs before dismiss, so if it throws the dialog stays open.
                owner.callback.invoke(Const.INSTANCE.getBASE_URL() + item.getUrl());
                owner.dismiss();
                break;
            }
            default:
            {
                SpecialDialogFragment owner = this.owner;
                owner.callback.invoke(Const.INSTANCE.getBASE_URL() + item.getUrl());
                owner.dismiss();
            }
        }
    }
}
