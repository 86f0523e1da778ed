/*
 * Click listener for a share dialog: each type either only dismisses the owner fragment, or first
 * passes a channel string to the owner's one-argument callback and then dismisses. Types 0 and 1
 * only dismiss; 2 and 3 send the same first channel string, 4 and 5 send "sms", and 6 and every
 * other value send "url". The callback always runs before dismiss, while the dialog is still
 * showing.
 */
package app.ui2;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ContactShareClickListener implements View.OnClickListener
{
    public final int type;
    /**
     * Shared fragment whose callback field must hold a Function1 for type 2 and above, or the cast
     * throws.
     */
    public final MultiDialogFragment owner;


    public ContactShareClickListener(MultiDialogFragment owner, int type)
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
            case 1:
            {
                this.owner.dismiss();
                break;
            }
            case 2:
            {
                MultiDialogFragment owner = this.owner;
                // If the cast or the callback throws, the dismiss below is skipped and the dialog
                // stays open.
                Function1 callback = (Function1) owner.callback;
                callback.invoke("kakao");

                owner.dismiss();
                break;
            }
            case 3:
            {
                MultiDialogFragment owner = this.owner;
                Function1 callback = (Function1) owner.callback;
                callback.invoke("kakao");

                owner.dismiss();
                break;
            }
            case 4:
            {
                MultiDialogFragment owner = this.owner;
                Function1 callback = (Function1) owner.callback;
                callback.invoke("sms");

                owner.dismiss();
                break;
            }
            case 5:
            {
                MultiDialogFragment owner = this.owner;
                Function1 callback = (Function1) owner.callback;
                callback.invoke("sms");

                owner.dismiss();
                break;
            }
            case 6:
            {
                MultiDialogFragment owner = this.owner;
                Function1 callback = (Function1) owner.callback;
                callback.invoke("url");

                owner.dismiss();
                break;
            }
            // Covers type 7 and any unexpected value, negatives included, with the same action as
            // type 6.
            default:
            {
                MultiDialogFragment owner = this.owner;
                Function1 callback = (Function1) owner.callback;
                callback.invoke("url");

                owner.dismiss();
            }
        }
    }
}
