/*
 * Click listener for a special dialog: type 0 opens the first leftover item's URL, 1 only
 * dismisses, and others open the home URL. The URL branches call the callback first and then
 * dismiss.
 */
package app.ui2;

import android.view.View;

import com.norronia.mall.base.Const;
import com.norronia.mall.base.SpecialDataList;

public final class SpecialDialogClickListener implements View.OnClickListener
{
    public final int type;
    public final SpecialDialogFragment owner;

    public SpecialDialogClickListener(SpecialDialogFragment owner, int type)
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
               SpecialDialogFragment owner = this.owner;
               // String.valueOf turns a null home URL into the text null instead of throwing.
               owner.callback.invoke(String.valueOf(Const.INSTANCE.getHOME_URL()));
               owner.dismiss();
               return;
           }
           case 1:
           {
              this.owner.dismiss();
              return;
           }
           case 0:
           {
               SpecialDialogFragment owner = this.owner;
               // leftoverItems must be non-empty and hold a SpecialDataList at index 0, or get or
               // the cast throws before dismiss.
               owner.callback.invoke(Const.INSTANCE.getBASE_URL() + ((SpecialDataList) owner.leftoverItems.get(0)).getUrl());
               owner.dismiss();
           }
        }
    }
}
