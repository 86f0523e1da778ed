/*
 * Click listener for a popup pager dialog: types 0 and 1 move the pager forward or back, and the
 * others save a popup_date preference and dismiss. Type 2 saves the current time, while type 3 and
 * any other value save an empty string.
 */
package app.ui2;

import android.view.View;

import com.norronia.mall.base.UtilKt;
import com.norronia.mall.opensource.ultraviewpager.UltraViewPager;

public final class PopupPagerClickListener implements View.OnClickListener
{
    public final int type;
    public final PopUpDialogFragment owner;

    public PopupPagerClickListener(PopUpDialogFragment owner, int type)
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        switch(this.type)
        {
            case 0:
            {
                PopUpDialogFragment owner = this.owner;
                // Moving forward is skipped on the last page; with 3 popups and current item 2, 2
                // + 1 equals the size, so nothing happens.
                if(((UltraViewPager) owner.getBinding().getDot()).getCurrentItem() + 1 != owner.getPopUpList().size())
                {
                    UltraViewPager pager = (UltraViewPager) owner.getBinding().getDot();
                    int current = pager.getCurrentItem();
                    pager.setCurrentItem(current + 1);
                }
                break;
            }
            case 1:
            {
                PopUpDialogFragment owner = this.owner;
                // current + 1 != 1 is the same as current != 0, so moving back is skipped on the
                // first page.
                if(((UltraViewPager) owner.getBinding().getDot()).getCurrentItem() + 1 != 1)
                {
                    UltraViewPager pager = (UltraViewPager) owner.getBinding().getDot();
                    int current = pager.getCurrentItem();
                    pager.setCurrentItem(current - 1);
                }
                break;
            }
            case 2:
            {
                PopUpDialogFragment owner = this.owner;
                // The value is saved through the owner's context field before dismiss runs.
                UtilKt.saveString(owner.context, "popup_date", UtilKt.getTime());
                owner.dismiss();
                break;
            }
            case 3:
            {
                PopUpDialogFragment owner = this.owner;
                UtilKt.saveString(owner.context, "popup_date", "");
                owner.dismiss();
                break;
            }
            default:
                PopUpDialogFragment owner = this.owner;
                UtilKt.saveString(owner.context, "popup_date", "");
                owner.dismiss();
        }
    }
}
