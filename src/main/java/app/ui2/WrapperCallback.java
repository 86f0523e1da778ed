/*
 * One-argument Kotlin function for the cart option dialog: every type recalculates the owner's
 * total price and returns Unit, without using the argument's value.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WrapperCallback implements Function1
{
    public final int type;
    public final CartOptionDialog owner;

    public WrapperCallback(CartOptionDialog owner, int type)
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj)
    {
        int type = this.type;
        // The argument must be an Integer or null, or the cast throws before any update.
        Integer value = (Integer) obj;
        switch (type)
        {
            case 0:
            {
                this.owner.updateTotalPrice();
                break;
            }
            case 1:
            {
                this.owner.updateTotalPrice();
                break;
            }
            default:
            {
                // For types other than 0 and 1 this unboxes the value, so a null argument throws
                // NullPointerException and skips the price update.
                value.intValue();
                this.owner.updateTotalPrice();
            }
        }
        return Unit.INSTANCE;
    }
}
