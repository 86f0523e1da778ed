/*
 * Click listener that passes the owner dialog's callback a coupon search URL built from the base
 * URL and a UseCoupon's MC_SEQ and MC_USE_CD; CouponLinkClickListener does the same for a
 * DownCoupon.
 */
package app.ui2;

import android.view.View;

import com.norronia.mall.base.Const;
import com.norronia.mall.base.UseCoupon;

import kotlin.jvm.functions.Function1;

public final class UseCouponClickListener implements View.OnClickListener
{
    public final int type;
    public final CouponListDialog owner;
    /**
     * Its values are read on each click, so the URL reflects the coupon as it is at that moment.
     */
    public final UseCoupon coupon;

    public UseCouponClickListener(CouponListDialog owner, UseCoupon coupon, int type)
    {
        this.type = type;
        this.owner = owner;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View v)
    {
        switch(this.type)
        {
            // Default and case 0 build the same string, so type never changes the result, and the
            // dialog stays open.
            default:
            {
                Function1 callback = this.owner.callback;
                callback.invoke(Const.INSTANCE.getBASE_URL() + "/search/search_coupon_pr.do?sMC_SEQ=" + this.coupon.getMC_SEQ() + "&sMC_USE_CD=" + this.coupon.getMC_USE_CD());
                break;
            }
            case 0:
            {
                Function1 callback = this.owner.callback;
                callback.invoke(Const.INSTANCE.getBASE_URL() + "/search/search_coupon_pr.do?sMC_SEQ=" + this.coupon.getMC_SEQ() + "&sMC_USE_CD=" + this.coupon.getMC_USE_CD());
            }
        }
    }
}
