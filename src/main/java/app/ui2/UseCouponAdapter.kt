/*
 * Binds a list of UseCoupon records into coupon cards inside a RecyclerView owned by a
 * CouponListDialog. The viewType passed to the constructor, not RecyclerView's per-position view
 * type, drives everything. A value of 0 creates and binds MenuViewHolder, and any other value
 * creates and binds BannerViewHolder. onBindViewHolder casts the holder on that same value, so the
 * two methods must stay in step. Both holder kinds wrap the same CouponUseBinding and get the same
 * field mapping, and tapping a card's container opens MyPopupMenu for that coupon, anchored to the
 * tapped view.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CouponUseBinding
import com.norronia.mall.base.UseCoupon
import com.norronia.mall.base.log
import io.ralvotro.mpm.event.IMQAOnClickListener

/**
 * 쿠폰을 보여주는 RV 어댑터
 */
class UseCouponAdapter(
    private val host: CouponListDialog,
    val items: List<UseCoupon>,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a CouponUseBinding plus the owning adapter, so bind code can reach the dialog through
     * owner.host when it sets up the click listener; created when the adapter's viewType is
     * anything other than 0.
     */
    class BannerViewHolder(val owner: UseCouponAdapter, val binding: CouponUseBinding) : RecyclerView.ViewHolder(binding.root as View)
    /**
     * Same shape as BannerViewHolder; created and bound only when the adapter's viewType is 0.
     */
    class MenuViewHolder(val owner: UseCouponAdapter, val binding: CouponUseBinding) : RecyclerView.ViewHolder(binding.root as View)

    /**
     * Every branch returns items.size, so the row count is the list length whatever viewType is;
     * an empty list shows no rows.
     */
    override fun getItemCount(): Int = when(viewType){
        0 -> items.size
        1 -> items.size
        else -> items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Switches on the constructor's viewType rather than the viewType parameter, which is
        // never read, so every holder this adapter creates has the same class and onBindViewHolder
        // can cast without checking.
        return when (this.viewType) {
            0 -> MenuViewHolder(
                this,
                CouponUseBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            )
            else -> BannerViewHolder(
                this,
                CouponUseBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType) {
            0 -> {
                // This cast holds only while onCreateViewHolder keeps mapping a viewType of 0 to
                // MenuViewHolder.
                holder as MenuViewHolder
                val item = items[position]
                // Only the exact string "Y" counts as app-only; null, "N" or a lowercase "y" all
                // fall to the else branch.
                val isAppOnly = item.IS_APP == "Y"

                with(holder.binding) {

                    //Todo: ==========================================
                    //Todo: 1) 앱전용 쿠폰인 경우
                    //Todo: ==========================================
                    if (isAppOnly) {
                        // Each visibility is set in both branches because RecyclerView reuses
                        // holders; a view shown for an earlier coupon would otherwise stay shown
                        // for this one.
                        tvIsApp.visibility = View.VISIBLE
                    }
                    //Todo: ==========================================
                    //Todo: 2) 앱전용 쿠폰이 아닌 경우
                    //Todo: ==========================================
                    else {
                        // A coupon that is not app-only hides tvIsApp, whatever its MC_APPLY_CD.
                        tvIsApp.visibility = View.GONE
                        if (item.MC_APPLY_CD == "01") {
                            tvIsApp.visibility = View.GONE
                        } else if (item.MC_APPLY_CD == "02") {
                            tvIsApp.visibility = View.GONE
                        }
                    }

                    tvPrice.text = item.MC_AMT

                    //Todo: ==========================================
                    //Todo: 노출용 쿠폰명 없는 경우
                    //Todo: ==========================================
                    if (item.MEMO.isNullOrEmpty()) tvTitle.text = item.MC_NM
                    //Todo: ==========================================
                    //Todo: 노출용 쿠폰명 있는 경우
                    //Todo: ==========================================
                    else tvTitle.text = item.MEMO

                    //Todo: 쿠폰금액이 원 단위인지 퍼센트인지에 따라 달라지는 문구 처리
                    if (item.MC_AMT.contains("원") && !item.MC_AMT.contains("%")) {
                        // Example: MC_AMT "3,000원" contains 원 and no %, so only MIN_TXT is shown;
                        // "10%" fails the test and the subtitle becomes MIN_TXT and MAX_TXT joined
                        // by " / ".
                        tvSubTitle.text = item.MIN_TXT
                    } else tvSubTitle.text = item.MIN_TXT + " / " + item.MAX_TXT

                    tvDate.text = item.USE_END_DT_TXT

                    //Todo: ==========================================
                    //Todo: 3) 오늘만 표시 처리
                    //Todo: ==========================================
                    val isToday = item.IS_TODAY == "Y"
                    // The divider line and tvEnd always share one visibility, both tied to
                    // IS_TODAY being exactly "Y".
                    if (isToday) {
                        (line as View).visibility = View.VISIBLE
                        tvEnd.visibility = View.VISIBLE
                    } else {
                        (line as View).visibility = View.GONE
                        tvEnd.visibility = View.GONE
                    }

                    //Todo: ==========================================
                    //Todo: 4) 신규회원 표시 처리
                    //Todo: ==========================================
                    val isNewJoin = item.MC_NEW_JOIN == "Y"
                    // Same exact-"Y" rule, applied to MC_NEW_JOIN.
                    if (isNewJoin) tvNewMember.visibility = View.VISIBLE
                    else tvNewMember.visibility = View.GONE


                    //Todo: ==========================================
                    //Todo: 5) Grade별 쿠폰 노출 문구 관련
                    //Todo: ==========================================

                    if (item.CM_GRD_NM == null) {
                        // Only null hides the flag; an empty CM_GRD_NM still makes tvFlag visible
                        // with no text.
                        tvFlag.visibility = View.GONE
                    } else {
                        tvFlag.text = item.CM_GRD_NM
                        tvFlag.visibility = View.VISIBLE
                    }

                    //Todo: ==========================================
                    //Todo: 6) 다운로드 관련
                    //Todo: ==========================================
                    if (item.EACH_LIMIT_QTY > 0) {
                        // Example: EACH_LIMIT_QTY 3 gives "3장 다운로드 완료"; 0 or any negative value
                        // drops the count and gives "다운로드 완료".
                        tvDown.text = "${item.EACH_LIMIT_QTY}장 다운로드 완료"
                    } else {
                        tvDown.text = "다운로드 완료"
                    }

                    //Todo: 7) -------------------------------------
                    //Todo: 사용하기 버튼 누르운 경우, 클릭처리 - 쿠폰유형 처리
                    //Todo: ---------------------------------------
                    if (!item.MC_USE_CD.isNullOrEmpty()) {

                        // A null or empty MC_USE_CD hides the whole container, so such a coupon
                        // offers nothing to tap.
                        container.visibility = View.VISIBLE

                        // Read from the holder's owner, which onCreateViewHolder set to this
                        // adapter, so it is the same dialog the adapter was built with.
                        val host = holder.owner.host
                        // The lambda captures this bind's item, and each bind with a non-empty
                        // MC_USE_CD installs a new listener, so a reused holder opens the popup
                        // for its current coupon. host.requireContext() runs at tap time, not at
                        // bind time. The listener is wrapped by IMQAOnClickListener.newInstance
                        // together with an integer that differs between the two branches.
                        container.setOnClickListener(IMQAOnClickListener.newInstance(View.OnClickListener { view ->
                            MyPopupMenu(
                                host.requireContext(),
                                view,
                                item
                            ).showMenu(host)
                        }, 652))
                    } else container.visibility = View.GONE

                }

            }
            else -> {
                // Same cast guarantee as the other branch, here for any viewType other than 0.
                holder as BannerViewHolder
                val item = items[position]
                // Logs the raw amount and memo for each bound row on this path; the viewType 0
                // branch has no such logging.
                log("ItemCouponUseBinding => item.MC_AMT : " + item.MC_AMT)
                log("ItemCouponUseBinding => item.MEMO : " + item.MEMO)
                val isAppOnly = item.IS_APP == "Y"

                // From here the binding mirrors the viewType 0 branch field for field, so a change
                // to one branch usually needs the same change in the other.
                with(holder.binding) {

                    //Todo: ==========================================
                    //Todo: 1) 앱전용 쿠폰인 경우
                    //Todo: ==========================================
                    if (isAppOnly) {
                        tvIsApp.visibility = View.VISIBLE
                    }
                    //Todo: ==========================================
                    //Todo: 2) 앱전용 쿠폰이 아닌 경우
                    //Todo: ==========================================
                    else {
                        tvIsApp.visibility = View.GONE
                        if (item.MC_APPLY_CD == "01") {
                            tvIsApp.visibility = View.GONE
                        } else if (item.MC_APPLY_CD == "02") {
                            tvIsApp.visibility = View.GONE
                        }
                    }

                    tvPrice.text = item.MC_AMT

                    //Todo: ==========================================
                    //Todo: 노출용 쿠폰명 없는 경우
                    //Todo: ==========================================
                    if (item.MEMO.isNullOrEmpty()) tvTitle.text = item.MC_NM
                    //Todo: ==========================================
                    //Todo: 노출용 쿠폰명 있는 경우
                    //Todo: ==========================================
                    else tvTitle.text = item.MEMO

                    //Todo: 쿠폰금액이 원 단위인지 퍼센트인지에 따라 달라지는 문구 처리
                    if (item.MC_AMT.contains("원") && !item.MC_AMT.contains("%")) {
                        // Same 원-versus-% rule: an amount containing both characters goes to the
                        // MIN_TXT / MAX_TXT form because the % check fails the first condition.
                        tvSubTitle.text = item.MIN_TXT
                    } else tvSubTitle.text = item.MIN_TXT + " / " + item.MAX_TXT

                    tvDate.text = item.USE_END_DT_TXT

                    //Todo: ==========================================
                    //Todo: 3) 오늘만 표시 처리
                    //Todo: ==========================================
                    val isToday = item.IS_TODAY == "Y"
                    // Same IS_TODAY rule: the divider line and tvEnd are toggled together.
                    if (isToday) {
                        (line as View).visibility = View.VISIBLE
                        tvEnd.visibility = View.VISIBLE
                    } else {
                        (line as View).visibility = View.GONE
                        tvEnd.visibility = View.GONE
                    }

                    //Todo: ==========================================
                    //Todo: 4) 신규회원 표시 처리
                    //Todo: ==========================================
                    val isNewJoin = item.MC_NEW_JOIN == "Y"
                    if (isNewJoin) tvNewMember.visibility = View.VISIBLE
                    else tvNewMember.visibility = View.GONE

                    //Todo: ==========================================
                    //Todo: 5) Grade별 쿠폰 노출 문구 관련
                    //Todo: ==========================================
                    if (item.CM_GRD_NM == null) {
                        // Null-only check as in the other branch, so an empty grade name still
                        // shows an empty visible flag.
                        tvFlag.visibility = View.GONE
                    } else {
                        tvFlag.text = item.CM_GRD_NM
                        tvFlag.visibility = View.VISIBLE
                    }

                    //Todo: ==========================================
                    //Todo: 6) 다운로드 관련
                    //Todo: ==========================================
                    if (item.EACH_LIMIT_QTY > 0) {
                        // Same count rule, e.g. 1 gives "1장 다운로드 완료" and 0 gives "다운로드 완료".
                        tvDown.text = "${item.EACH_LIMIT_QTY}장 다운로드 완료"
                    } else {
                        tvDown.text = "다운로드 완료"
                    }

                    //Todo: 7) -------------------------------------
                    //Todo: 사용하기 버튼 누르운 경우, 클릭처리 - 쿠폰유형 처리
                    //Todo: ---------------------------------------
                    if (!item.MC_USE_CD.isNullOrEmpty()) {

                        container.visibility = View.VISIBLE

                        val host = holder.owner.host
                        // Same per-bind listener replacement; only the integer passed to
                        // newInstance differs from the viewType 0 branch.
                        container.setOnClickListener(IMQAOnClickListener.newInstance(View.OnClickListener { view ->
                            MyPopupMenu(
                                host.requireContext(),
                                view,
                                item
                            ).showMenu(host)
                        }, 493))

                    } else container.visibility = View.GONE

                }
            }
        }
    }
}
