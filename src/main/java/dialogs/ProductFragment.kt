/*
 * A single dialog fragment that shows one of four screens, chosen by the variant number: a
 * special-discount bottom sheet (0), delivery tracking (1), a discount breakdown (2), or a photo
 * crop picker (any other value). onCreateView inflates the layout for the variant and stores its
 * view holder in holder or extra, and onViewCreated then fills and wires that holder through the
 * matching accessor. onResume sizes and dims the window for each variant. model, extra and holder
 * hold different types depending on the variant, so each accessor only works for the variant whose
 * onCreateView stored that holder.
 */
package dialogs

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui2.AnimationStep
import app.ui2.CropClickListener
import app.ui2.FragmentClickListener
import app.ui2.MultiCaseCallback1
import app.ui2.PopupClickListener
import app.ui2.SimpleClickListener
import app.ui2.BackKeyListener
import app.ui2.CropResultCallback
import app.ui2.DeliveryStatus
import app.ui2.ProductAdapter
import com.airbnb.lottie.LottieAnimationView
import com.norronia.mall.R
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.DeliveryTrackingData
import com.norronia.mall.base.Product
import com.norronia.mall.base.addComma
import com.norronia.mall.base.convertDate
import com.norronia.mall.base.dpToPx
import com.takusemba.cropme.CropLayout
import app.binding.ProductBinding
import discount.DiscountDetailBinding
import gallery.GalleryAdapter
import io.ralvotro.mpm.event.IMQAOnClickListener
import kotlin.jvm.internal.Ref
import runnables.EndActionRunnable
import app.delivery.ui.TaskRunnable
import androidx.viewbinding.ViewBindings
import views.CallContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class ProductFragment : DialogFragment {

    // For the system, which re-creates a shown dialog after a rotation or a process restore; onCreate closes that copy.
    constructor() : this(null, 0, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-created has lost the data and callback the dialog was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    // 화면 종류 (0: Special Discount, 1: 배송조회, 2: 할인 상세, 그 외: 사진 편집)
    @JvmField
    val variant: Int

    /**
     * Input data whose type depends on the variant: a List of DeliveryTrackingData for 1, a
     * Product (or null) for 2, and a crop type String for the photo screen, where "circle" picks
     * the circular crop. extra also changes role: variant 1 keeps its view holder there, variant 2
     * reads it as a DealProduct when model is null, and the photo screen reads it as a (Bitmap?,
     * String) -> Unit result callback.
     */
    @JvmField
    val model: Any?

    @JvmField
    var extra: Any? = null

    /**
     * Variants 0, 2 and the photo screen keep their view holder here. Variant 1 keeps a
     * DeliveryStatus here instead, which is why its view holder goes into extra.
     */
    @JvmField
    var holder: Any? = null

    /**
     * holder stays null until onCreateView runs. A variant-1 dialog built through this constructor
     * therefore starts with no DeliveryStatus, unlike the list constructor below.
     */
    constructor(model: Any?, variant: Int, extra: Any?) : super() {
        this.variant = variant
        this.model = model
        this.extra = extra
    }

    /**
     * Fixes the variant to 1 and starts the status at startDelivery. An empty list keeps that
     * status, because onViewCreated only replaces it when at least one tracking entry exists.
     */
    constructor(model: List<DeliveryTrackingData>) : super() {
        this.variant = 1
        this.model = model
        this.holder = DeliveryStatus.startDelivery
    }

    // Bitmap을 캐시 폴더에 jpg로 저장하고 Uri 반환
    fun bitmapToUri(context: Context, bitmap: Bitmap): Uri {
        val wrapper = ContextWrapper(context)
        // The random UUID name means each call writes a new file instead of overwriting an earlier
        // one.
        val file = File(wrapper.cacheDir, "${UUID.randomUUID()}.jpg")
        try {
            val stream = FileOutputStream(file)
            // Quality 100 is the highest JPEG setting, so this keeps as much detail as JPEG
            // allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return Uri.fromFile(file)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each branch inflates its layout with a null parent, looks up its views, and stores them
        // in the slot its accessor reads. The returned root is read back through that accessor, so
        // the store must come first.
        when (variant) {
            0 -> {
                /* Special Discount 모아보기를 보여주는 bottomSheetDialog */
                val view = layoutInflater.inflate(R.layout.dialog_bottom_special, null, false)
                // Every lookup goes through requireChild, so a layout without one of these ids
                // throws a NullPointerException naming that id. Lookups whose result is discarded
                // still enforce that the view exists.
                val rootBg = requireChild(view, R.id.btm_menu_bg) as RelativeLayout
                val backBtn = requireChild(view, R.id.btm_menu_bg_back) as ImageButton
                val closeBtn = requireChild(view, R.id.btm_menu_close) as ImageButton
                requireChild(view, R.id.btm_menu_close_img) as ImageView
                val bottomHome = requireChild(view, R.id.container_btm_home) as RelativeLayout
                val rv = requireChild(view, R.id.rv) as RecyclerView
                // Stored before specialBinding() is called on the next line. Calling it earlier
                // would throw UninitializedPropertyAccessException.
                holder = CallContext(view as FrameLayout, rootBg, backBtn, closeBtn, bottomHome, rv, 2)
                return specialBinding().root as FrameLayout
            }

            1 -> {
                /* 배송조회를 보여주는 Dialog */
                val v = layoutInflater.inflate(R.layout.dialog_delivery, null, false)
                val bannerIcon = requireChild(v, R.id.banner_icon) as ImageView
                val bannerTitle1 = requireChild(v, R.id.banner_title1) as TextView
                val bannerTitle2 = requireChild(v, R.id.banner_title2) as TextView
                val bannerTitleBold = requireChild(v, R.id.banner_title_bold) as TextView
                // The result is discarded; the lookup only confirms the view exists in the
                // delivery layout.
                requireChild(v, R.id.banner_view) as RelativeLayout
                val btnClose = requireChild(v, R.id.btn_close) as ImageButton
                requireChild(v, R.id.cd_circel)
                requireChild(v, R.id.cd_header_view) as LinearLayout
                val cdInfoDate = requireChild(v, R.id.cd_info_date) as TextView
                val cdInfoView = requireChild(v, R.id.cd_info_view) as LinearLayout
                val cdLocAniview = requireChild(v, R.id.cd_loc_aniview) as LottieAnimationView
                val cdTitleText = requireChild(v, R.id.cd_title_text) as TextView

                requireChild(v, R.id.crop_img) as ImageView
                requireChild(v, R.id.header_view) as RelativeLayout

                requireChild(v, R.id.id_circel)
                requireChild(v, R.id.id_content_view) as LinearLayout
                val idDeliveryView = requireChild(v, R.id.id_delivery_view) as LinearLayout
                requireChild(v, R.id.id_header_view) as LinearLayout
                val idHideBtn = requireChild(v, R.id.id_hide_btn) as Button
                val idHideBtnView = requireChild(v, R.id.id_hide_btn_view) as RelativeLayout
                val idInfoDate = requireChild(v, R.id.id_info_date) as TextView
                val idInfoView = requireChild(v, R.id.id_info_view) as LinearLayout
                val idLocAniview = requireChild(v, R.id.id_loc_aniview) as LottieAnimationView
                val idShowBtn = requireChild(v, R.id.id_show_btn) as Button
                val idShowBtnView = requireChild(v, R.id.id_show_btn_view) as RelativeLayout
                val idTitleText = requireChild(v, R.id.id_title_text) as TextView
                requireChild(v, R.id.progress_base_view)
                val progressGuageView1 = requireChild(v, R.id.progress_guage_view1)
                val progressGuageView2 = requireChild(v, R.id.progress_guage_view2)
                val progressGuageView3 = requireChild(v, R.id.progress_guage_view3)
                requireChild(v, R.id.sd_circel)
                requireChild(v, R.id.sd_content_view) as LinearLayout
                val sdDeliveryView = requireChild(v, R.id.sdDelivery_view) as LinearLayout
                requireChild(v, R.id.sd_header_view) as LinearLayout
                val sdHideBtn = requireChild(v, R.id.sd_hide_btn) as Button
                val sdHideBtnView = requireChild(v, R.id.sd_hide_btn_view) as RelativeLayout
                val sdInfoDate = requireChild(v, R.id.sd_info_date) as TextView
                val sdInfoTitle = requireChild(v, R.id.sd_info_title) as TextView
                val sdInfoView = requireChild(v, R.id.sd_info_view) as LinearLayout
                val sdLocAniview = requireChild(v, R.id.sd_loc_aniview) as LottieAnimationView
                val sdShowBtn = requireChild(v, R.id.sd_show_btn) as Button
                val sdShowBtnView = requireChild(v, R.id.sd_show_btn_view) as RelativeLayout
                requireChild(v, R.id.sd_title_text) as TextView
                // Stored in extra, not holder, because holder carries the DeliveryStatus for this
                // variant. deliveryBinding() reads extra for that reason.
                extra = ProductBinding(
                    v as ConstraintLayout,
                    bannerIcon,
                    bannerTitle1,
                    bannerTitle2,
                    bannerTitleBold,
                    btnClose,
                    cdInfoDate,
                    cdInfoView,
                    cdLocAniview,
                    cdTitleText,
                    idDeliveryView,
                    idHideBtn,
                    idHideBtnView,
                    idInfoDate,
                    idInfoView,
                    idLocAniview,
                    idShowBtn,
                    idShowBtnView,
                    idTitleText,
                    progressGuageView1,
                    progressGuageView2,
                    progressGuageView3,
                    sdDeliveryView,
                    sdHideBtn,
                    sdHideBtnView,
                    sdInfoDate,
                    sdInfoTitle,
                    sdInfoView,
                    sdLocAniview,
                    sdShowBtn,
                    sdShowBtnView
                )
                // Reads the root back from the holder stored just above.
                return deliveryBinding().root
            }

            2 -> {
                /* Price의 할인금액 보여주는 레이아웃 */
                val view = layoutInflater.inflate(R.layout.dialog_discount_detail, null, false)

                val bg = requireChild(view, R.id.bg) // 백그라운드

                // Container
                val container = requireChild(view, R.id.container) as LinearLayout
                val containerBasicDiscount =
                    requireChild(view, R.id.container_basic_discount) as ConstraintLayout
                val containerDirectDiscount =
                    requireChild(view, R.id.container_direct_discount) as ConstraintLayout
                requireChild(view, R.id.container_discount_list) as ConstraintLayout
                val containerMbRatingDiscount =
                    requireChild(view, R.id.container_member_rating_discount) as ConstraintLayout


                requireChild(view, R.id.iv) as ImageView

                requireChild(view, R.id.tv_basic_discount) as TextView    // 기본 혜택할인
                val tvBasicDiscountPrice =
                    requireChild(view, R.id.tv_basic_discount_price) as TextView
                val tvBestPrice = requireChild(view, R.id.tv_best_price) as TextView
                requireChild(view, R.id.tv_best_price_title) as TextView
                requireChild(view, R.id.tv_direct_discount) as TextView    // 다이렉트 할인
                val tvDirectDiscountPrice =
                    requireChild(view, R.id.tv_direct_discount_price) as TextView // 다이렉트 - 할인금액
                val tvDone = requireChild(view, R.id.tv_done) as TextView    // 확인버튼
                val tvMemberRatingDiscount =
                    requireChild(view, R.id.tv_member_rating_discount) as TextView  // 회원등급 할인
                val tvMemberRatingDiscountPrice =
                    requireChild(view, R.id.tv_member_rating_discount_price) as TextView // 회원등급 - 할인금액
                val tvPriceTitle = requireChild(view, R.id.tv_price_title) as TextView
                val tvPriceTitlePrice =
                    requireChild(view, R.id.tv_price_title_price) as TextView

                // Stored in holder for discountBinding(). Only the views that onViewCreated
                // changes or wires are passed in; the others are only checked to exist.
                holder = DiscountDetailBinding(
                    view as ConstraintLayout,
                    bg,
                    container,
                    containerBasicDiscount,
                    containerDirectDiscount,
                    containerMbRatingDiscount,
                    tvBasicDiscountPrice,
                    tvBestPrice,
                    tvDirectDiscountPrice,
                    tvDone,
                    tvMemberRatingDiscount,
                    tvMemberRatingDiscountPrice,
                    tvPriceTitle,
                    tvPriceTitlePrice
                )

                // Returns the root of the holder stored just above.
                return discountBinding().root as ConstraintLayout
            }

            else -> {
                /* 사진 편집 Layout */
                val view = layoutInflater.inflate(R.layout.dialog_gallery, null, false)
                // Top
                val btnCancel = requireChild(view, R.id.btn_cancel) as ImageButton // 닫기 버튼
                val btnConfirm = requireChild(view, R.id.btn_confirm) as TextView  // 확인 버튼
                requireChild(view, R.id.container_cropLayout) as ConstraintLayout // CropLayout + RecyclerView
                val cropLayout = requireChild(view, R.id.cropLayout) as CropLayout // 정사각형 Crop Layout
                val cropLayoutCircle =
                    requireChild(view, R.id.cropLayout_circle) as CropLayout // 원형 Crop Layout
                requireChild(view, R.id.header) as ConstraintLayout
                val rv = requireChild(view, R.id.rv) as RecyclerView // RecyclerView
                // Stored in holder for galleryBinding(). This holder has the same type as the
                // special-discount one, so specialBinding() and galleryBinding() differ only in
                // name.
                holder = CallContext(
                    view as ConstraintLayout,
                    btnCancel,
                    btnConfirm,
                    cropLayout,
                    cropLayoutCircle,
                    rv,
                    3
                )
                return galleryBinding().root as ConstraintLayout
            }

        }
    }

    /**
     * Runs on every resume, so the window size, background and dim are applied again whenever the
     * dialog returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // All four branches make the window fill the screen. They differ only in background colour
        // and in whether the content behind is dimmed.
        when (variant) {
            0 -> {
                dialog?.window?.setLayout(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // With a transparent background, an amount of 0.8 darkens the screen behind the
                // dialog strongly while leaving it faintly visible.
                dialog?.window?.setDimAmount(0.8f)
            }

            1 -> {
                dialog?.window?.setLayout(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                // The white background covers the screen and dimming is switched off, so the
                // delivery screen looks like a full page.
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            }

            2 -> {
                dialog?.window?.setLayout(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                dialog?.window?.setDimAmount(0.8f)
            }

            else -> {
                // 하단영역 전부 사용하기 위해 길이 조절
                dialog?.window?.setLayout(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (variant) {
            // Sets up the list adapter and the two popup click listeners. It then slides the sheet
            // up into place.
            0 -> {
                (specialBinding().rv as RecyclerView).adapter =
                    ProductAdapter(this, MultiCaseCallback1(0, this))

                (specialBinding().secondChild as ImageButton).setOnClickListener(
                    IMQAOnClickListener.newInstance(PopupClickListener(this, 0), 41)
                )

                (specialBinding().thirdChild as ImageButton).setOnClickListener(
                    IMQAOnClickListener.newInstance(PopupClickListener(this, 1), 47)
                )

                (specialBinding().firstChild as RelativeLayout).translationY =
                    this.requireContext().dpToPx(213f)
                (specialBinding().secondChild as ImageButton).alpha = 0f

                (specialBinding().firstChild as RelativeLayout).animate().apply {
                    // The sheet starts 213 dp below its resting spot (set just above) and moves to
                    // offset 0. This is the reverse of animMoveClose.
                    translationY(requireContext().dpToPx(0f))
                    // 200 ms, the same length animMoveClose uses when sliding the sheet back down.
                    duration = 200
                    // The animator starts by itself on the next frame; the end action runs once
                    // the slide finishes.
                    withEndAction(EndActionRunnable(this@ProductFragment, 5) {})
                }

            }

            1 -> {

                (deliveryBinding().idHideBtnView as RelativeLayout).visibility = View.GONE
                // The delivery detail views and their hide buttons start hidden. This leaves the
                // show buttons as the entry point, with the toggle listeners wired below.
                deliveryBinding().idDeliveryView.visibility = View.GONE
                (deliveryBinding().sdHideBtnView as RelativeLayout).visibility = View.GONE
                deliveryBinding().sdDeliveryView.visibility = View.GONE

                // Unchecked cast. model must be a List of DeliveryTrackingData, or this throws
                // ClassCastException.
                val trackingList = model as List<DeliveryTrackingData>
                if (trackingList.isNotEmpty()) {
                    // The last element of the list is taken as the current state of the shipment.
                    val lastData: DeliveryTrackingData = trackingList[trackingList.size - 1]

                    // startDate must be at least 14 characters in the form yyyyMMddHHmmss, or
                    // substring throws. The six fields are joined into "yyyy-MM-dd HH:mm:ss".
                    val year = lastData.startDate.substring(0, 4)
                    val month = lastData.startDate.substring(4, 6)
                    val day = lastData.startDate.substring(6, 8)
                    val hour = lastData.startDate.substring(8, 10)
                    val minute = lastData.startDate.substring(10, 12)
                    val second = lastData.startDate.substring(12, 14)
                    val formattedDateTime = "$year-$month-$day $hour:$minute:$second"


                    // lvl 0 to 2 maps to startDelivery and 3 to 5 to inDelivery. Anything else,
                    // including negative values, maps to deliveryComplete; for example lvl 4 gives
                    // inDelivery and lvl 6 gives deliveryComplete.
                    holder = when (lastData.lvl) {
                        in 0..2 -> DeliveryStatus.startDelivery
                        in 3..5 -> DeliveryStatus.inDelivery
                        else -> DeliveryStatus.deliveryComplete
                    }
                    // 텍스트 설정
                    activity?.runOnUiThread(TaskRunnable(this, lastData, formattedDateTime, 2))

                    // Queued on the main looper 500 ms from now, so it runs after the text set
                    // just above has been applied.
                    Handler(Looper.getMainLooper()).postDelayed(AnimationStep(this, 7), 500)

                    // Two shared mutable flags, both starting false, passed to the task below so
                    // it can read and change them.
                    val op = Ref.BooleanRef()
                    val cl = Ref.BooleanRef()
                    // onViewCreated already runs on the UI thread, so runOnUiThread runs this task
                    // at once. If activity is null, the task is skipped entirely.
                    activity?.runOnUiThread(app.ui2.TaskRunnable(trackingList, op, this, cl))


                }

                (deliveryBinding().btnClose as ImageButton).setOnClickListener(
                    IMQAOnClickListener.newInstance(FragmentClickListener(this, 0), 93)
                )

                (deliveryBinding().idHideBtn as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(FragmentClickListener(this, 1), 95)
                )

                (deliveryBinding().idShowBtn as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(FragmentClickListener(this, 2), 104)
                )

                (deliveryBinding().sdHideBtn as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(FragmentClickListener(this, 3), 113)
                )

                (deliveryBinding().sdShowBtn as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(FragmentClickListener(this, 4), 122)
                )
            }

            // Fills the discount breakdown from model as a Product. When model is null, it falls
            // back to extra as a DealProduct; one of the two must be present, or the !! below
            // throws.
            2 -> {
                /* Price 부분의 할인 모아보기 Dialog 설정 */
                val productInfo = model as Product?
                if (productInfo != null) {
                    // Only package code "21" together with priceYn "Y" shows the 정상가 title with
                    // ORIGIN_PRICE. Every other case shows 판매가 with BEFORE_PRICE.
                    if (productInfo.PB_PACKAGE_GBN_CD == "21" && productInfo.priceYn == "Y") {
                        (discountBinding().tvPriceTitle as TextView).text = "정상가"
                        (discountBinding().tvPriceTitlePrice as TextView).text =
                            productInfo.ORIGIN_PRICE.addComma() + "원"
                    } else {
                        (discountBinding().tvPriceTitle as TextView).text = "판매가"
                        (discountBinding().tvPriceTitlePrice as TextView).text =
                            productInfo.BEFORE_PRICE.addComma() + "원"
                    }
                    // originYn is used as an amount. Zero hides the basic discount row; any other
                    // value shows it with that amount.
                    if (productInfo.originYn != 0) {
                        (discountBinding().containerBasicDiscount as ConstraintLayout).visibility = View.VISIBLE
                        (discountBinding().tvBasicDiscountPrice as TextView).text =
                            "- ${productInfo.originYn.addComma()}원"
                    } else {
                        (discountBinding().containerBasicDiscount as ConstraintLayout).visibility = View.GONE
                    }

                    // Brand "15" with SESSION_CM_GOLD_YN "Y" uses the fixed gold-member label;
                    // otherwise the label is built from SESSION_CM_GRD_CD_TXT. Both labels show
                    // the same personalDiscount amount.
                    if (productInfo.PB_BRAND_CD == "15" && productInfo.SESSION_CM_GOLD_YN == "Y") {
                        (discountBinding().tvMemberRatingDiscount as TextView).text = "└ GNC 골드회원 할인"
                        (discountBinding().tvMemberRatingDiscountPrice as TextView).text =
                            "- ${productInfo.personalDiscount.addComma()}원"
                    } else {
                        (discountBinding().tvMemberRatingDiscount as TextView).text =
                            "└ ${productInfo.SESSION_CM_GRD_CD_TXT} 등급할인"
                        (discountBinding().tvMemberRatingDiscountPrice as TextView).text =
                            "- ${productInfo.personalDiscount.addComma()}원"
                    }
                    // Only hides, never shows: when personalDiscount is not zero, the row keeps
                    // whatever visibility the layout gives it.
                    if (productInfo.personalDiscount == 0) {
                        (discountBinding().containerMemberRatingDiscount as ConstraintLayout).visibility = View.GONE
                    }
                    // Unlike the basic discount row above, the text here has no space after the
                    // minus sign.
                    if (productInfo.directDcPriceDiscount != 0) {
                        (discountBinding().containerDirectDiscount as ConstraintLayout).visibility = View.VISIBLE
                        (discountBinding().tvDirectDiscountPrice as TextView).text =
                            "-${productInfo.directDcPriceDiscount.addComma()}원"
                    } else {
                        (discountBinding().containerDirectDiscount as ConstraintLayout).visibility = View.GONE
                    }

                    (discountBinding().tvBestPrice as TextView).text = productInfo.AFTER_PRICE.addComma() + "원"

                } else {
                    // If extra is null as well, dealProductInfo!! in the branch below throws a
                    // NullPointerException. Once past that point, the later safe calls always find
                    // a non-null value.
                    val dealProductInfo = extra as DealProduct?
                    if ((dealProductInfo?.dealProductInfo_B?.PB_PACKAGE_GBN_CD == "21" && dealProductInfo?.priceYn == "Y")) {
                        (discountBinding().tvPriceTitle as TextView).text = "정상가"
                        (discountBinding().tvPriceTitlePrice as TextView).text =
                            "" + (dealProductInfo!!.ORIGIN_PRICE.addComma()) + "원"
                    } else {
                        (discountBinding().tvPriceTitle as TextView).text = "판매가"
                        (discountBinding().tvPriceTitlePrice as TextView).text =
                            "" + (dealProductInfo!!.BEFORE_PRICE.addComma()) + "원"
                    }

                    // The null check only matters for the compiler: a null dealProductInfo would
                    // already have thrown above.
                    if (dealProductInfo?.originYn != null && dealProductInfo?.originYn != 0) {
                        (discountBinding().containerBasicDiscount as ConstraintLayout).visibility = View.VISIBLE
                        (discountBinding().tvBasicDiscountPrice as TextView).text =
                            "- ${dealProductInfo.originYn.addComma()}원"
                    } else {
                        (discountBinding().containerBasicDiscount as ConstraintLayout).visibility = View.GONE
                    }

                    if (dealProductInfo?.dealProductInfo_B?.PB_BRAND_CD == "15" && dealProductInfo?.SESSION_CM_GOLD_YN == "Y") {
                        (discountBinding().tvMemberRatingDiscount as TextView).text = "└ GNC 골드회원 할인"
                        (discountBinding().tvMemberRatingDiscountPrice as TextView).text =
                            "- ${dealProductInfo.personalDiscount.addComma()}원"
                    } else {
                        (discountBinding().tvMemberRatingDiscount as TextView).text =
                            "└ ${dealProductInfo?.SESSION_CM_GRD_CD_TXT} 등급할인"
                        (discountBinding().tvMemberRatingDiscountPrice as TextView).text =
                            "- ${dealProductInfo.personalDiscount.addComma()}원"
                    }

                    // As in the Product branch, a zero discount hides the member-rating row, and
                    // it is never set back to visible.
                    if (dealProductInfo?.personalDiscount == 0) {
                        (discountBinding().containerMemberRatingDiscount as ConstraintLayout).visibility = View.GONE
                    }


                    if (dealProductInfo?.directDcPriceDiscount == 0) {
                        (discountBinding().containerDirectDiscount as ConstraintLayout).visibility = View.GONE
                    } else {
                        (discountBinding().containerDirectDiscount as ConstraintLayout).visibility = View.VISIBLE
                        (discountBinding().tvDirectDiscountPrice as TextView).text =
                            "-${dealProductInfo.directDcPriceDiscount.addComma()}원"
                    }

                    (discountBinding().tvBestPrice as TextView).text =
                        "" + (dealProductInfo.AFTER_PRICE.addComma()) + "원"
                }

                (discountBinding().bg as View).setOnClickListener(
                    IMQAOnClickListener.newInstance(SimpleClickListener(this, 0), 112)
                )

                (discountBinding().container as LinearLayout).setOnClickListener(
                    IMQAOnClickListener.newInstance(app.ui2.ClickHandler(0), 116)
                )

                (discountBinding().tvDone as TextView).setOnClickListener(
                    IMQAOnClickListener.newInstance(SimpleClickListener(this, 1), 120)
                )
            }

            else -> {
                /* 사진 편집 부분 */
                val type = model as String?
                if (type == "circle") {
                    (galleryBinding().thirdChild as CropLayout).visibility = View.GONE
                    (galleryBinding().fourthChild as CropLayout).visibility = View.VISIBLE
                    (galleryBinding().fourthChild as CropLayout).bringToFront()
                } else {
                    (galleryBinding().thirdChild as CropLayout).visibility = View.VISIBLE
                    (galleryBinding().fourthChild as CropLayout).visibility = View.GONE
                    (galleryBinding().thirdChild as CropLayout).bringToFront()
                }

                // Asks MediaStore for every external image, newest first by DATE_TAKEN. The first
                // url collected is therefore the most recent photo.
                val cursor = requireContext().contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"
                )
                val urls = ArrayList<String>()
                // A null cursor skips the loop and leaves urls empty, which leads to the
                // emptyGallery branch below.
                cursor?.apply {
                    while (moveToNext()) {
                        urls.add(
                            getString(
                                getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                            )
                        )
                    }
                    // The cursor is closed only after every row has been read; each row adds its
                    // DATA column value.
                    cursor.close()
                }
                // The adapter is attached only when there is at least one image. An empty list
                // goes straight to the callback and dismissal instead.
                if (urls.isNotEmpty()) {
                    (galleryBinding().rv as RecyclerView).adapter = GalleryAdapter(
                        requireContext(),
                        urls,
                        MultiCaseCallback1(1, this)
                    )
                    // The newest image is preloaded into whichever crop layout was made visible
                    // above, so the user starts with a picture.
                    if (!urls[0].isNullOrEmpty()) {
                        if (type == "circle") {
                            (galleryBinding().fourthChild as CropLayout).setUri(Uri.parse(urls[0]))
                        } else {
                            (galleryBinding().thirdChild as CropLayout).setUri(Uri.parse(urls[0]))
                        }
                    }
                } else {
                    (extra as (bitmap: Bitmap?, result: String) -> Unit).invoke(
                        null,
                        "emptyGallery"
                    )
                    // Closes the dialog right after the callback reports "emptyGallery" with a
                    // null bitmap. The listeners below are still attached to the views on the way
                    // out.
                    dismiss()
                }

                (galleryBinding().secondChild as TextView).setOnClickListener(
                    IMQAOnClickListener.newInstance(CropClickListener(this, 0), 51)
                )

                (galleryBinding().firstChild as ImageButton).setOnClickListener(
                    IMQAOnClickListener.newInstance(CropClickListener(this, 1), 63)
                )

                (galleryBinding().thirdChild as CropLayout).addOnCropListener(CropResultCallback(this, 0))

                (galleryBinding().fourthChild as CropLayout).addOnCropListener(CropResultCallback(this, 1))

                // Set on the Dialog itself, because back-key presses go to the dialog window
                // rather than to the fragment's views.
                dialog?.setOnKeyListener(BackKeyListener(this))
            }
        }
    }

    /*  Delivery ProductFragment에서만 사용하는 method */
    fun addTrackingItem(linearlayout: LinearLayout, dto: DeliveryTrackingData) {
        // Inflated with a null parent, so the XML root's layout_ attributes are dropped. addView
        // at the end then gives the row default LinearLayout params.
        val tmpView =
            LayoutInflater.from(context).inflate(R.layout.item_deliverytracking_default, null, false)
        val itemDate = requireChild(tmpView, R.id.item_date) as TextView
        val itemLine: View = requireChild(tmpView, R.id.item_line) as TextView
        val itemLoc = requireChild(tmpView, R.id.item_loc) as TextView
        val itemState = requireChild(tmpView, R.id.item_state) as TextView
        requireChild(tmpView, R.id.item_top) as LinearLayout
        val root = tmpView as androidx.constraintlayout.widget.ConstraintLayout


        // Uses the same yyyyMMddHHmmss layout as onViewCreated, so startDate needs at least 14
        // characters here too.
        val year = dto.startDate.substring(0, 4)
        val month = dto.startDate.substring(4, 6)
        val day = dto.startDate.substring(6, 8)
        val hour = dto.startDate.substring(8, 10)
        val minute = dto.startDate.substring(10, 12)
        val second = dto.startDate.substring(12, 14)
        val formattedDateTime = "$year-$month-$day $hour:$minute:$second"

        itemState.text = dto.details

        // An empty loc hides both the divider line and the location text, so a row without a
        // location shows no empty gap.
        if (dto.loc.isEmpty()) {
            itemLine.visibility = View.GONE
            itemLoc.visibility = View.GONE
        } else {
            itemLoc.text = dto.loc
        }
        // The input pattern must match the string built just above; convertDate produces the
        // displayed text.
        itemDate.text = formattedDateTime.convertDate(
            "yyyy-MM-dd HH:mm:ss",   // 원본 포맷
            "M/d(E) a hh:mm"        // 변경할 포맷
        )


        // Rows are appended in the order the caller passes them in; this method does no sorting.
        linearlayout.addView(root)
    }

    fun addSpacer(linearlayout: LinearLayout) {
        val paddingView =
            RelativeLayout(context).apply {
                // Full width and 25 dp tall. toInt() truncates, so if dpToPx returns 52.5 the
                // height becomes 52 px.
                layoutParams = RelativeLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    requireContext().dpToPx(25f).toInt()
                )
            }
        // The spacer is added after whatever rows the caller has already appended, placing the gap
        // at that point.
        linearlayout.addView(paddingView)
    }

    // 필수 View 조회, 없으면 NullPointerException 발생
    private fun requireChild(root: View, id: Int): View =
        ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    // View에 접근해주기 위한 함수(binding 초기화 전 접근 시 예외)
    // Special Discount 부분
    fun specialBinding(): CallContext = holder as CallContext?
        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")

    // 할인 상세 부분
    fun discountBinding(): DiscountDetailBinding = holder as DiscountDetailBinding?
        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")

    // 배송조회 부분
    fun deliveryBinding(): ProductBinding = extra as ProductBinding?
        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")

    // 사진 편집 부분
    fun galleryBinding(): CallContext = holder as CallContext?
        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")

    /**
     * Reverses the opening animation: the sheet slides back down 213 dp over 200 ms. nextStep is
     * passed to the end action, which runs after the slide finishes. This must only be called on
     * variant 0, because specialBinding() casts holder.
     */
    fun animMoveClose(nextStep: () -> Any?) {
        (specialBinding().fourthChild as RelativeLayout).visibility = View.GONE
        (specialBinding().secondChild as ImageButton).alpha = 0.7f
        (specialBinding().firstChild as RelativeLayout).animate()
            .translationY(this.requireContext().dpToPx(213f))
            .setDuration(200).withEndAction(EndActionRunnable(this, 2, nextStep))
    }
}
