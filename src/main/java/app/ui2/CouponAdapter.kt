/*
 * Binds downloadable coupons into rows of the CouponDownBinding layout for a RecyclerView, in one
 * of two modes chosen by module. The module value is fixed at construction and decides both the
 * holder type that onCreateViewHolder builds and the branch that onBindViewHolder takes, so each
 * cast in onBindViewHolder matches the holder built by the same adapter. Each bind reads one
 * DownCoupon from list and sets the text and visibility of the row's views from its fields. It
 * then attaches click handlers built from the holder's owner. The two modes differ in the numbers
 * passed to ClickHandler, IMQAOnClickListener and CouponLinkClickListener, and in their logging.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CouponDownBinding
import app.mall.view.ClickHandler
import com.norronia.mall.base.DownCoupon
import com.norronia.mall.base.addComma
import com.norronia.mall.base.log
import io.ralvotro.mpm.event.IMQAOnClickListener

/**
 * module 0 uses OrderViewHolder, and any other value uses OrderItemViewHolder; CouponListBinder
 * passes 0 for product lists and 1 for cart lists.
 */
class CouponAdapter(val fragment: CouponListDialog, val list: List<DownCoupon>, val callback: (String) -> Any?, val module: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both modes report one row per coupon in list, so an empty list gives zero rows.
     */
    override fun getItemCount(): Int {
        when (module) {
            0 -> {
                return list.size
            }
            else -> {
                return list.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit {
        when (module) {
            0 -> {
                // This cast relies on onCreateViewHolder having built an OrderViewHolder for
                // module 0; a holder of any other type would throw ClassCastException here.
                val orderHolder = holder as OrderViewHolder
                val item = list.get(position)
                log("ItemCouponDownBinding2 => item.MC_AMT : " + item.MC_AMT)
                log("ItemCouponDownBinding2 => item.MEMO : " + item.MEMO)
                // Holders are recycled across positions, so each view below gets its visibility
                // set on every path. For example, a notification shown for an app coupon is hidden
                // again when the holder is rebound to a non-app coupon.
                val isApp = item.IS_APP == "Y"
                val binding = orderHolder.binding
                // A non-app coupon with an MC_APPLY_CD other than "01" or "02" also hides the
                // notification.
                if (isApp) {
                    binding.notification.setVisibility(View.VISIBLE)
                } else if (item.MC_APPLY_CD == "01") {
                    binding.notification.setVisibility(View.GONE)
                } else if (item.MC_APPLY_CD == "02") {
                    binding.notification.setVisibility(View.GONE)
                } else {
                    binding.notification.setVisibility(View.GONE)
                }
                binding.title.setText(item.MC_AMT)
                // A null or empty MEMO falls back to MC_NM as the text of tv_title.
                val memo = item.MEMO
                val memoView = binding.tv_title as TextView
                if (memo == null || memo.length == 0) {
                    memoView.setText(item.MC_NM)
                } else {
                    memoView.setText(item.MEMO)
                }
                // Only an amount in won without a percent sign shows the minimum alone. For
                // example, MC_AMT "3,000원" shows MIN_TXT, while "10%", or a value containing both
                // 원 and %, shows "MIN_TXT / MAX_TXT".
                val isWon = item.MC_AMT.contains("원", false)
                val limitView = binding.tv_sub_title as TextView
                if (isWon && !item.MC_AMT.contains("%", false)) {
                    limitView.setText(item.MIN_TXT)
                } else {
                    limitView.setText(item.MIN_TXT + " / " + item.MAX_TXT)
                }
                val countView = binding.count
                // The count view is made visible first because a recycled holder may have been
                // hidden by the last branch below.
                countView.setVisibility(View.VISIBLE)
                // The daily limit takes precedence; otherwise fall back to the overall limit
                if (item.DAY_LIMIT_QTY != null && item.DAY_LIMIT_QTY != 0) {
                    // The remaining count is the limit minus downloads, with no lower bound.
                    // DAY_LIMIT_QTY 100 and ALL_COUPON_DOWN_CNT_TODAY 30 pass 70 to addComma, and
                    // more downloads than the limit pass a negative number.
                    countView.setText("잔여수량 : " + addComma(item.DAY_LIMIT_QTY!! - item.ALL_COUPON_DOWN_CNT_TODAY) + "장")
                } else if ((item.DAY_LIMIT_QTY == null || item.DAY_LIMIT_QTY == 0) && item.LIMIT_QTY != 0) {
                    // This branch runs when there is no daily limit (null or 0) but a nonzero
                    // overall limit. For example, LIMIT_QTY 500 minus ALL_COUPON_DOWN_CNT 120
                    // gives 380. When both limits are 0 or absent, the count view is hidden.
                    countView.setText("잔여수량 : " + addComma(item.LIMIT_QTY - item.ALL_COUPON_DOWN_CNT) + "장")
                } else {
                    countView.setVisibility(View.GONE)
                }
                val badgeView = binding.tv_down as TextView
                // A positive per-coupon EACH_LIMIT_QTY is put before the label, so 2 gives "2장
                // 다운로드"; zero or a negative value gives the plain label.
                if (item.EACH_LIMIT_QTY > 0) {
                    badgeView.setText(item.EACH_LIMIT_QTY.toString() + "장 다운로드")
                } else {
                    badgeView.setText("다운로드")
                }
                val owner = orderHolder.owner
                // The click on cart goes through IMQAOnClickListener, which wraps a ClickHandler
                // holding the holder's owner, the number 3 and this coupon.
                binding.cart.setOnClickListener(IMQAOnClickListener.newInstance(ClickHandler(owner, 3, item), 556))
                if (item.MC_NEW_JOIN == "Y") {
                    binding.search.setVisibility(View.VISIBLE)
                } else {
                    binding.search.setVisibility(View.GONE)
                }
                val gradeView = binding.tv_flag as TextView
                if (item.CM_GRD_NM != null) {
                    gradeView.setText(item.CM_GRD_NM)
                    gradeView.setVisibility(View.VISIBLE)
                } else {
                    gradeView.setVisibility(View.GONE)
                }
                val useCode = item.MC_USE_CD
                val useView = binding.root
                // With no MC_USE_CD, the binding's root view, which is the whole row, is hidden.
                // Otherwise it is shown again and gets a listener that passes the owner's
                // fragment, the coupon and flag 0 to CouponLinkClickListener.
                if (useCode == null || useCode.length == 0) {
                    useView.setVisibility(View.GONE)
                } else {
                    useView.setVisibility(View.VISIBLE)
                    val ownerFragment = owner.fragment
                    useView.setOnClickListener(IMQAOnClickListener.newInstance(CouponLinkClickListener(ownerFragment, item, 0), 575))
                }
            }
            else -> {
                // Any module other than 0 lands here and expects an OrderItemViewHolder; the
                // fields below are bound by the same rules as in module 0.
                val orderHolder = holder as OrderItemViewHolder
                val item = list.get(position)
                log("ItemCouponDownBinding1 => item.MC_AMT : " + item.MC_AMT)
                log("ItemCouponDownBinding1 => item.MEMO : " + item.MEMO)
                val isApp = item.IS_APP == "Y"
                val binding = orderHolder.binding
                if (isApp) {
                    binding.notification.setVisibility(View.VISIBLE)
                } else if (item.MC_APPLY_CD == "01") {
                    binding.notification.setVisibility(View.GONE)
                } else if (item.MC_APPLY_CD == "02") {
                    binding.notification.setVisibility(View.GONE)
                } else {
                    binding.notification.setVisibility(View.GONE)
                }
                binding.title.setText(item.MC_AMT)
                log("item.MEMO : " + item.MEMO)
                log("item.MC_NM : " + item.MC_NM)
                val memo = item.MEMO
                val memoView = binding.tv_title as TextView
                if (memo == null || memo.length == 0) {
                    memoView.setText(item.MC_NM)
                } else {
                    memoView.setText(item.MEMO)
                }
                val isWon = item.MC_AMT.contains("원", false)
                val limitView = binding.tv_sub_title as TextView
                if (isWon && !item.MC_AMT.contains("%", false)) {
                    limitView.setText(item.MIN_TXT)
                } else {
                    limitView.setText(item.MIN_TXT + " / " + item.MAX_TXT)
                }
                val countView = binding.count
                countView.setVisibility(View.VISIBLE)
                // The daily limit takes precedence; otherwise fall back to the overall limit
                if (item.DAY_LIMIT_QTY != null && item.DAY_LIMIT_QTY != 0) {
                    // Same remaining-count rule as module 0: the daily limit minus today's
                    // downloads, with no lower bound.
                    countView.setText("잔여수량 : " + addComma(item.DAY_LIMIT_QTY!! - item.ALL_COUPON_DOWN_CNT_TODAY) + "장")
                } else if ((item.DAY_LIMIT_QTY == null || item.DAY_LIMIT_QTY == 0) && item.LIMIT_QTY != 0) {
                    countView.setText("잔여수량 : " + addComma(item.LIMIT_QTY - item.ALL_COUPON_DOWN_CNT) + "장")
                } else {
                    countView.setVisibility(View.GONE)
                }
                val badgeView = binding.tv_down as TextView
                if (item.EACH_LIMIT_QTY > 0) {
                    badgeView.setText(item.EACH_LIMIT_QTY.toString() + "장 다운로드")
                } else {
                    badgeView.setText("다운로드")
                }
                val owner = orderHolder.owner
                // Same wiring as module 0, except that 4 is passed to ClickHandler and
                // IMQAOnClickListener gets a different number.
                binding.cart.setOnClickListener(IMQAOnClickListener.newInstance(ClickHandler(owner, 4, item), 394))
                if (item.MC_NEW_JOIN == "Y") {
                    binding.search.setVisibility(View.VISIBLE)
                } else {
                    binding.search.setVisibility(View.GONE)
                }
                val gradeView = binding.tv_flag as TextView
                if (item.CM_GRD_NM != null) {
                    gradeView.setText(item.CM_GRD_NM)
                    gradeView.setVisibility(View.VISIBLE)
                } else {
                    gradeView.setVisibility(View.GONE)
                }
                val useCode = item.MC_USE_CD
                val useView = binding.root
                if (useCode == null || useCode.length == 0) {
                    useView.setVisibility(View.GONE)
                } else {
                    useView.setVisibility(View.VISIBLE)
                    val ownerFragment = owner.fragment
                    // Passes flag 1 instead of module 0's flag 0 to CouponLinkClickListener.
                    useView.setOnClickListener(IMQAOnClickListener.newInstance(CouponLinkClickListener(ownerFragment, item, 1), 414))
                }
            }
        }
    }

    /**
     * viewType is not read, so the holder class depends only on module, matching the casts in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (module) {
            0 -> {
                // Both branches inflate the same CouponDownBinding layout; only the holder class
                // that wraps it differs.
                val binding = CouponDownBinding.inflate(LayoutInflater.from(parent.context), parent)
                return OrderViewHolder(this, binding)
            }
            else -> {
                val binding = CouponDownBinding.inflate(LayoutInflater.from(parent.context), parent)
                return OrderItemViewHolder(this, binding)
            }
        }
    }
}
