/*
 * Click listener that switches on a type code fixed at construction; the clicked view is never
 * read.
 */
package app.ui2;

import android.view.View;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.norronia.mall.base.UtilKt;

/**
 * Type 0 does nothing, 1 logs "a", 2 closes the shown in-app message (Braze's close-button listener).
 */
public final class ClickHandler implements View.OnClickListener
{
    /**
     * Values other than 1 and 2 make every click a no-op.
     */
    public final int type;

    public ClickHandler(int type)
    {
        this.type = type;
    }

    private final void handleClick(View view)
    {
    }

    @Override
    public final void onClick(View view)
    {
        switch(this.type)
        {
            case 0:
                break;
            case 1:
                String message = "a";
                UtilKt.log(message);
                break;
            case 2:
                // Goes through the Braze singleton, so it acts on whichever in-app message that
                // manager is showing at click time, not on a message tied to this view.
                BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true);
                break;
            default:
                // Other types do nothing.
        }
    }
}
