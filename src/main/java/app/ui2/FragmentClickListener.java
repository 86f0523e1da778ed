/*
 * Click listener for a product fragment: type 0 dismisses at once, and the other types post an
 * AnimationStep for the fragment onto the UI thread. Types 1, 2 and 3 use step codes 8, 3 and 1,
 * and any other value uses 2.
 */
package app.ui2;

import dialogs.ProductFragment;

import android.app.Activity;
import android.view.View;

public final class FragmentClickListener implements View.OnClickListener
{
    public final int type;
    public final ProductFragment owner;

    public FragmentClickListener(ProductFragment owner, int type)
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
                ProductFragment owner = this.owner;
                // getActivity returns null once the fragment is detached, and in that case the
                // click is dropped without error.
                Activity activity = owner.getActivity();
                if(activity != null)
                    activity.runOnUiThread(new AnimationStep(owner, 8));
                break;
            }
            case 2:
            {
                ProductFragment owner = this.owner;
                Activity activity = owner.getActivity();
                if(activity != null)
                    activity.runOnUiThread(new AnimationStep(owner, 3));
                break;
            }
            case 3:
            {
                ProductFragment owner = this.owner;
                Activity activity = owner.getActivity();
                if(activity != null)
                    activity.runOnUiThread(new AnimationStep(owner, 1));
                break;
            }
            default:
            {
                ProductFragment owner = this.owner;
                Activity activity = owner.getActivity();
                if(activity != null)
                    activity.runOnUiThread(new AnimationStep(owner, 2));
            }
        }
    }
}
