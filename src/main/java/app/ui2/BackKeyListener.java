/*
 * Dialog key listener that reacts only when the back key is released: it calls the owner
 * fragment's extra callback with null and an empty string, dismisses the fragment and reports the
 * key as consumed.
 */
package app.ui2;

import dialogs.ProductFragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function2;

public final class BackKeyListener implements DialogInterface.OnKeyListener
{
    public final ProductFragment owner;

    public BackKeyListener(ProductFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // keyCode 4 is the back key, action 1 is key up
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            // owner.extra must hold a two-argument function or the cast throws before dismiss
            // runs.
            ProductFragment owner = this.owner;
            ((Function2) owner.extra).invoke(null, "");

            owner.dismiss();
            handled = true;
        }

        // The back key-down and every other key return false, leaving the event unconsumed.
        return handled;
    }
}
