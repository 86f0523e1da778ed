/*
 * Shows a full-screen coupon dialog for one product. It lets the user download coupons through the
 * activity-scoped SubViewModel. The coupon lists passed to the constructor are split once, while
 * the dialog is built, by MC_GBN_CD "01" and "06" into downloadable and usable lists, and
 * onViewCreated gives each list its own adapter. A download request covers one index, and the view
 * model receives a CouponResponseCallback holding the list, the index and whether that index is
 * the last. onDownCountResult reports downCount, resets it and reloads the coupons.
 */
package app.ui2

import app.ui3.ProductViewHandler
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.norronia.mall.R
import com.norronia.mall.base.DownCoupon
import com.norronia.mall.base.UseCoupon
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.databinding.DialogCouponListBinding
import com.norronia.mall.viewmodel.SubViewModel
import io.ralvotro.mpm.event.IMQAOnClickListener

// 상품페이지 쿠폰보기 다이얼로그
class CouponListDialog(
    private val downCouponList: List<DownCoupon>,
    private val useCouponList: List<UseCoupon>,
    private val productID: String,
    callback: ProductViewHandler?
) : DialogFragment() {

    // For the system, which re-creates a shown dialog after a rotation or a process restore; onCreate closes that copy.
    constructor() : this(listOf(), listOf(), "", null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-created has lost the data and callback the dialog was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * These filters run during construction, before onCreate. Coupons with COUPON_VALID "C" are
     * left out of the downloadable lists only, and a coupon with any other MC_GBN_CD appears in
     * none of the four lists.
     */
    var downCartCoupons = downCouponList.filter { it.MC_GBN_CD == "01"
            && it.COUPON_VALID != "C" }
    var useCartCoupons = useCouponList.filter { it.MC_GBN_CD == "01" }

    var downProductCoupons = downCouponList.filter { it.MC_GBN_CD == "06"
            && it.COUPON_VALID != "C" }
    var useProductCoupons = useCouponList.filter { it.MC_GBN_CD == "06" }

    lateinit var binding: DialogCouponListBinding

    var downCount = 0  // 다운로드된 쿠폰 개수
    /**
     * Starts true; onViewCreated only ever sets it to false.
     */
    var hasCoupons = true  // 다운가능 쿠폰이 있는가

    val viewModel: SubViewModel by activityViewModels()

    @JvmField val callback : ProductViewHandler?

    init {
        // let, unlike ?.let, runs on null too, so the field always takes the constructor argument,
        // null included.
        callback.let { this.callback = callback }
    }

    /**
     * Loads the product detail with binder mode 1; the reload in onDownCountResult uses mode 0.
     */
    fun observeCouponState() {
        val binder = CouponListBinder(this, 1)
        viewModel.loadProductDetail(productID, binder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so reading it before this line runs throws
        // UninitializedPropertyAccessException.
        binding = DialogCouponListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the full-screen size and the transparent background are
        // reapplied every time the dialog returns.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 배경어두워짐 방지
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log("쿠폰리스트 사이즈 ${downCartCoupons.size} | ${useCartCoupons.size} | ${downProductCoupons.size} | ${useProductCoupons.size}")

        // 다운로드 가능 쿠폰이 아무것도 없는가?
        if (downCartCoupons.size + downProductCoupons.size == 0) hasCoupons = false

        // 다운/사용 쿠폰이 모두 없으면 구분 제목과 리스트를 숨김
        if (downCartCoupons.isEmpty() && useCartCoupons.isEmpty()) {
            // The "01" lists feed the views named product and the "06" lists feed the views named
            // cart. A section hides only when both of its lists are empty: 0 downloadable and 2
            // usable "01" coupons keep this section shown.
            binding.productLabel.visibility = View.GONE
            binding.rvProductDown.visibility = View.GONE
            binding.rvProductUse.visibility = View.GONE
        }
        if (downProductCoupons.isEmpty() && useProductCoupons.isEmpty()) {
            binding.cartLabel.visibility = View.GONE
            binding.cartSubLabel.visibility = View.GONE
            binding.rvCartDown.visibility = View.GONE
            binding.rvCartUse.visibility = View.GONE
        }

        // The "01" download list gets callback mode 10 and adapter flag 1; the "06" list below
        // gets 11 and 0.
        val downCartAdapter = CouponAdapter(this, downCartCoupons, CouponCallback(this, 10), 1)
        binding.rvProductDown.adapter = downCartAdapter

        val useCartAdapter = UseCouponAdapter(this, useCartCoupons, 1)
        binding.rvProductUse.adapter = useCartAdapter

        val downProductAdapter = CouponAdapter(this, downProductCoupons, CouponCallback(this, 11), 0)
        binding.rvCartDown.adapter = downProductAdapter

        val useProductAdapter = UseCouponAdapter(this, useProductCoupons, 0)
        binding.rvCartUse.adapter = useProductAdapter

        // 창 닫기
        binding.ivClose.setOnClickListener(IMQAOnClickListener.newInstance(CouponListClickListener(this, 1), 103)
        )

        // 쿠폰 없으면 > 확인 버튼 우회색
        if (!hasCoupons) {
            // Only the background changes; the click listener set below still applies, so the
            // button stays clickable.
            binding.btnComfirm.setBackgroundResource(R.color.soldout)
        }
        // 확인 버튼
        binding.btnComfirm.setOnClickListener(
            IMQAOnClickListener.newInstance(
                CouponListClickListener(
                    this,
                    0
                ), 111
            )
        )
    }

    /**
     * Same as downloadCouponAt except for response mode 1. With 3 coupons, index 2 gives isLast
     * true and index 3 returns at once. An empty list sends no request, so no response callback
     * runs.
     */
    fun downloadNextCoupon(index: Int, coupons: List<DownCoupon>) {
        if (index >= coupons.size) {
            return
        }
        val isLast = index == coupons.size - 1
        val binder = CouponResponseCallback(this, isLast, coupons, index, 1)
        viewModel.loadOrderDetail(coupons[index].MC_SEQ, binder)
    }

    /**
     * A negative index passes the size check and then throws IndexOutOfBoundsException at
     * coupons[index].
     */
    fun downloadCouponAt(index: Int, coupons: List<DownCoupon>) {
        if (index >= coupons.size) {
            return
        }
        val isLast = index == coupons.size - 1
        val binder = CouponResponseCallback(this, isLast, coupons, index, 0)
        viewModel.loadOrderDetail(coupons[index].MC_SEQ, binder)
    }

    /**
     * Both branches call requireContext, which throws if the dialog is no longer attached. Only
     * the branch with a count above 0 reloads the coupons.
     */
    fun onDownCountResult() {
        log("downCountResult 메서드")
        if (downCount > 0) {
            log("downCount > 0 : $downCount")
            showAlert(
                requireContext(),
                message = "${downCount}개 쿠폰이 다운로드 되었어요!",
                listener = "확인" to ActionCallback(0)
            )
            // Reset before the reload so the next batch of downloads counts from zero.
            downCount = 0
            // 쿠폰 새로고침
            viewModel.loadProductDetail(productID, CouponListBinder(this, 0))
        } else {
            log("downCount == 0")
            showAlert(
                requireContext(), message = "발급조건에 맞는 쿠폰이 없습니다.\n개별 다운로드 버튼을 누르면 조건을 확인할 수 있어요.",
                listener = "확인" to ActionCallback(0))
        }
    }

}
