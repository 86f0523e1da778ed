/*
 * Click listener that dismisses the FreebiesDialogFragment on any click; with only a default
 * branch, the type value never changes what happens.
 */
package app.ui2;

import android.view.View;

public final class SimpleJobClickListener implements View.OnClickListener
{
    public final int type;
    public final FreebiesDialogFragment owner;


    public SimpleJobClickListener(FreebiesDialogFragment owner, int type)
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
                FreebiesDialogFragment owner = this.owner;
                owner.dismiss();
            }
        }
    }
}
