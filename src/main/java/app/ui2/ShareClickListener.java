/*
 * Click listener for a share dialog: type 0 only dismisses, and every other type first calls the
 * owner's no-argument callback, then dismisses.
 */
package app.ui2;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ShareClickListener implements View.OnClickListener
{
    public final int type;
    public final MultiDialogFragment owner;

    public ShareClickListener(MultiDialogFragment owner, int type)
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
                this.owner.dismiss();
                break;
            }
            default:
            {
                MultiDialogFragment owner = this.owner;
                // Here callback must be a Function0, unlike the one-argument callback
                // ContactShareClickListener expects from the same field; a wrong type throws and
                // the dialog stays open.
                Function0 callback = (Function0) owner.callback;
                callback.invoke();

                owner.dismiss();
            }
        }
    }
}
