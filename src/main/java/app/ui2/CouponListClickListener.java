/*
 * Click listener for a coupon list dialog: type 0 starts coupon downloads, and every other type
 * dismisses the dialog. A download begins with the cart list at index 0; if that list is empty,
 * the product list is tried, and if both are empty the owner's download-count handler runs
 * directly.
 */
package app.ui2;

import android.view.View;

import com.norronia.mall.base.UtilKt;

public final class CouponListClickListener implements View.OnClickListener
{
    public final int type;
    public final CouponListDialog owner;

    public CouponListClickListener(CouponListDialog owner, int type)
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
                CouponListDialog owner = this.owner;
                owner.dismiss();
                break;
            }
            case 0:
            {
                CouponListDialog owner = this.owner;
                // Without coupons the click does nothing and the dialog stays open.
                if(owner.getHasCoupons())
                {
                    if(!owner.getDownCartCoupons().isEmpty())
                    {
                        owner.downloadCouponAt(0, owner.getDownCartCoupons());
                    }
                    else
                    {
                        UtilKt.log("productDownList is empty");
                        if(!owner.getDownProductCoupons().isEmpty())
                        {
                            owner.downloadNextCoupon(0, owner.getDownProductCoupons());
                        }
                        else
                        {
                            // Reached only when hasCoupons is true yet both coupon lists are
                            // empty.
                            owner.onDownCountResult();
                        }
                    }
                }
            }
        }
    }
}
