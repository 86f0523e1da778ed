/*
 * Kotlin no-argument function object that returns Unit for every type.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0
{
    /**
     * Chooses the branch in invoke; only type 1 reads BannerItemViewHolder.DEFAULT_INDEX, and
     * values outside 0-3 fall to default.
     */
    public final int type;

    public ActionCallback(int type)
    {
        this.type = type;
    }

    @Override
    public final Object invoke()
    {
        switch(this.type)
        {
            case 0:
                break;
            case 1:
                int index = BannerItemViewHolder.DEFAULT_INDEX;
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                // Other types do nothing.
        }
        return Unit.INSTANCE;
    }
}
