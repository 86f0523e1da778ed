/*
 * Shows a sheet where the user picks options for a regular product or for one deal item, collects
 * the picks as rows in a shared cart list, shows their running total, and passes the rows with a
 * status to onPurchase before closing. onViewCreated does all the wiring: it takes cartItems from
 * an activity-scoped SubViewModel, wraps that list in ProductAdapter, then fills the option lists
 * from product when it is non-null and otherwise from dealProduct. Changes to the cart adapter
 * come back through ResultHandler, CallbackObserver and ViewBindingFactory objects built with this
 * dialog, and refreshCartView and updateTotalPrice recompute the total from cartAdapter.items.
 * Every other method needs onViewCreated to have run first, because binding and the adapters are
 * lateinit.
 */
package app.ui2

import app.mall.view.OptionListAdapter
import app.mall.view.ProductAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.OpPrList
import com.norronia.mall.base.OptionList
import com.norronia.mall.base.OptionPrList
import kotlin.jvm.internal.Ref
import com.norronia.mall.base.Product
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.addComma
import com.norronia.mall.base.collapse
import com.norronia.mall.base.expand
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.viewmodel.SubViewModel
import databinding.DialogOptionPrCartBinding
import app.ui3.SubActivityHandler2

/**
 * When product is non-null, dealProduct is ignored. btnType chooses which button row is visible,
 * and for a deal it also carries the chosen item's PB_CODE after a slash. onPurchase receives
 * cartAdapter.items together with "cart", "buy" or "gift".
 */
class OptionCartDialog(
    val product: Product?,
    val dealProduct: DealProduct?,
    private val btnType: String,
    private val onPurchase: (List<SetProduct>, String) -> Unit
) : DialogFragment() {

    // For the system, which re-creates a shown dialog after a rotation or a process restore; onCreate closes that copy.
    constructor() : this(null, null, "", { _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-created has lost the data and callback the dialog was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    lateinit var binding: DialogOptionPrCartBinding
    lateinit var cartAdapter: ProductAdapter
    lateinit var optionAdapter: OptionListAdapter
    private lateinit var viewModel: SubViewModel

    /**
     * Assigned only when the first required group of product has rows, so reading it, or
     * rvOptionAdapter, in any other case throws UninitializedPropertyAccessException.
     */
    lateinit var expandRecyclerViewAdapter: ExpandRecyclerViewAdapter
    lateinit var dealExpandRecyclerViewAdapter: ExpandRecyclerViewAdapter
    /**
     * Becomes true only when an additional group with rows is put on screen.
     */
    var additionalOptionShown: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogOptionPrCartBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The window is made full-screen, transparent and dimmed to 0.8 on each resume, so the
     * layout's own bg view covers everything outside the sheet and receives taps there.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setDimAmount(0.8f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: on a screen 2400 px high, the scroll area may grow to at most 1680 px.
        val percent = 0.7
        val displayMetrics = resources.displayMetrics
        val height = (displayMetrics.heightPixels * percent).toInt()

        // Limit the scrollable area to 70% of the screen height
        binding.containerSv.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintMaxHeight = height
            }
            requestLayout()
        }
        // Scoped to the activity, so the cart list is the one the host activity holds. If activity
        // is null, the read on the next line throws because viewModel is lateinit.
        activity?.let {
            viewModel = ViewModelProvider(it)[SubViewModel::class.java]
        }
        val viewModel = viewModel
        // The cast only changes the static type, so ProductAdapter works on the very list object
        // held by the view model.
        val cartItems = viewModel.cartItems as MutableList<SetProduct>
        log("btnType : ${btnType}")
        // The checks run in this order: "btnThree" keeps the layout's default buttons, "btnGift"
        // shows only the gift button, and "btnBuy" shows the cart/buy pair. Any other value also
        // keeps the defaults.
        if (btnType.contains("btnThree")) {
        } else {
            when {
                btnType.contains("btnGift") -> {
                    binding.btnGift.visibility = View.VISIBLE
                    binding.containerCartOrBuy.visibility = View.GONE
                    binding.containerCartOrBuyOrGift.visibility = View.GONE
                }
                btnType.contains("btnBuy") -> {
                    binding.containerCartOrBuy.visibility = View.VISIBLE
                    binding.containerCartOrBuyOrGift.visibility = View.GONE
                    binding.btnGift.visibility = View.GONE
                }
                else -> {
                }
            }
        }
        // A no-op placeholder, so the field holds a value even when no deal option list replaces
        // it further down.
        optionAdapter = OptionListAdapter(emptyList<Any>()) { _, _ -> }
        cartAdapter = ProductAdapter(requireContext(), cartItems, 1)
        binding.rv.adapter = cartAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rv.layoutManager = layoutManager
        // The total starts from rows already in the shared list, not from zero.
        updateTotalPrice()

        binding.containerSv.layoutParams = binding.containerSv.layoutParams
        if (product != null) {
            // Only the first required group is used; any later groups are not shown.
            val optionList = product!!.requiredOptionPrList.firstOrNull()
            if (optionList != null) {
                if (!optionList.OP_TOP_NAME.isNullOrEmpty()){
                    binding.tvRequiredOptionTitle.text = optionList.OP_TOP_NAME
                }else{
                    binding.tvRequiredOptionTitle.text = "상품을 선택해주세요"
                }
                optionList.OP_LIST.let { opList ->
                    if (!opList.isNullOrEmpty()) {
                        val items = mutableListOf<OpPrList>()
                        for (item in opList) {
                            // Rows without OP_PB_CODE are left out of the list.
                            if (item.OP_PB_CODE != null){
                                items.add(item)
                            }
                        }
                        expandRecyclerViewAdapter =
                            ExpandRecyclerViewAdapter(items, ResultHandler(this, 2))
                        binding.rvProductOption.adapter = expandRecyclerViewAdapter
                    }
                }
            }

            val additionalOptionList = product!!.additionalOptionPrList
            // The container is hidden only when the list is non-empty but its first element is
            // null. For a null or empty list, or a group without rows, the layout's default
            // visibility stays.
            if (!additionalOptionList.isNullOrEmpty()) {
                val additionalOption = product!!.additionalOptionPrList.firstOrNull()
                if (additionalOption != null) {
                    if (!additionalOption.OP_LIST.isNullOrEmpty()) {
                        if (!additionalOption.OP_TOP_NAME.isNullOrEmpty()){
                            binding.tvAdditionalOptionTitle.text = additionalOption.OP_TOP_NAME
                        }else {
                            binding.tvAdditionalOptionTitle.text = "함께 구매하면 더 좋은 상품(선택)"
                        }
                        additionalOptionShown = true
                        val items = mutableListOf<OpPrList>()
                        for (item in additionalOption.OP_LIST) {
                            if (item.OP_PB_CODE != null) {
                                items.add(item)
                            }
                        }
                        // Kept apart from the required-option adapter, which stays in its field.
                        val additionalAdapter =
                            ExpandRecyclerViewAdapter(items, ResultHandler(this, 3))
                        binding.rvProductAdditionalOption.adapter = additionalAdapter
                        binding.containerAdditionalOption.visibility = View.VISIBLE
                    }
                }else{
                    binding.containerAdditionalOption.visibility = View.GONE
                }
            }
        }else{
             // Runs only when product is null. If dealProduct is null too, no option list is
             // built.
             this.dealProduct?.let {
                 it.dealProductInfo_A.let { dealProductItems ->
                     dealExpandRecyclerViewAdapter =
                         ExpandRecyclerViewAdapter(dealProductItems, SubActivityHandler2(2, this))
                     var optionList: List<OptionList>? = emptyList()
                     var name: String = ""
                     var price: String = ""
                     var remainCnt: String = ""
                     var maxCnt: String = ""
                     // Example: "btnBuy/A12" splits into ["btnBuy", "A12"], and the loop looks for
                     // the item whose PB_CODE is "A12". Without a slash, only the deal item list
                     // at the end of this block is set up.
                     if (btnType.contains("/")) {
                         val arr = btnType.split("/")
                         // If several items share the code, the last match wins.
                         for (item in it.dealProductInfo_A) {
                             if (arr.get(1) == item.PB_CODE) {
                                 name = item.PB_NM
                                 optionList = item.optionList
                                 price = item.PRICE
                                 // The remaining count comes from leftThisCnt when PB_BI_ORDER_YN
                                 // is "Y" and PB_COM_CD is "01", or when PP_POSSIBLE_YN is "Y".
                                 // Otherwise it falls back to the fixed string.
                                 remainCnt = if (item.PB_BI_ORDER_YN == "Y" && item.PB_COM_CD == "01") {
                                     item.leftThisCnt
                                 }else if (item.PP_POSSIBLE_YN == "Y"){
                                     item.leftThisCnt
                                 }else{
                                     "1928374"
                                 }
                                 maxCnt = item.maxThisCnt
                             }
                         }
                         // A matched item with option groups lists them in rvOption, and rows are
                         // added only after the user has chosen.
                         if (optionList != null && optionList.isNotEmpty()) {
                             binding.rvOption.visibility = View.VISIBLE
                             binding.tvRequiredOptionTitle.text = name
                             // Every group chosen: the item with its options into the cart (AddToCartCallback).
                             val cartCallback = AddToCartCallback(this, Ref.ObjectRef<String>().apply { element = price }, arr,
                                 Ref.ObjectRef<String>().apply { element = remainCnt }, Ref.ObjectRef<String>().apply { element = maxCnt },
                                 Ref.ObjectRef<String?>().apply { element = name }) as (Any?, Any?) -> Any?
                             optionAdapter = OptionListAdapter(optionList, cartCallback)
                             binding.rvOption.adapter = optionAdapter
                             binding.rvOption.layoutManager = LinearLayoutManager(requireContext())
                         } else{
                             // A non-empty price means a matching item was found, and that item
                             // goes straight into the cart as a single row. When nothing matched,
                             // price stays "" and nothing is added.
                             if (price.isNotEmpty()) {
                                 val setProduct = SetProduct(name, price,price,1,"","","", arr.get(1),remainCnt,maxCnt)
                                 cartAdapter.addItem(setProduct,"N")
                                 log("addItem :::: ${setProduct}")
                             }
                             binding.tvRequiredOptionTitle.text = "상품을 선택해주세요"
                             binding.rvOption.visibility = View.GONE
                             // Closes the required-option panel if it is open, then refreshes the
                             // total for the new row.
                             if (binding.containerPrOptionExpand.visibility == View.VISIBLE) {
                                 collapseOptions()
                             }
                             updateTotalPrice()
                         }
                     }
                 }
                // The deal item list is attached whether or not btnType named an item.
                binding.rvProductOption.adapter = dealExpandRecyclerViewAdapter
            }
        }

        // The two panels exclude each other: opening one closes the other. The arrow turns to 45
        // degrees while its panel is open and back to 0 when it closes.
        binding.containerChoiceProduct.setOnClickListener {
            if (binding.containerPrAdditionalOptionExpand.visibility == View.VISIBLE) {
                collapseAdditionalOptions()
            }
            if (binding.containerPrOptionExpand.visibility == View.GONE) {
                binding.ivArrow.animate().rotation(45f).duration = 200
                binding.containerPrOptionExpand.expand()
            } else {
                collapseOptions()
            }
        }

        binding.containerAdditionalOption.setOnClickListener {
            if (binding.containerPrOptionExpand.visibility == View.VISIBLE) {
                collapseOptions()
            }
            if (binding.containerPrAdditionalOptionExpand.visibility == View.GONE) {
                binding.ivArrow2.animate().rotation(45f).duration = 200
                binding.containerPrAdditionalOptionExpand.expand()
            } else {
                binding.ivArrow2.animate().rotation(0f).duration = 200
                binding.containerPrAdditionalOptionExpand.collapse()
            }
        }

        // Both observers stop with the view lifecycle, so cart changes reach this dialog only
        // while its view exists.
        cartAdapter.itemsLive.observe(viewLifecycleOwner, CallbackObserver(1, ResultHandler(this, 0)))
        cartAdapter.countLive.observe(viewLifecycleOwner, CallbackObserver(1, ResultHandler(this, 1)))

        cartAdapter.listener = ViewBindingFactory(1, this)

        // A tap outside the sheet first closes any open panel, then dismisses the dialog without
        // calling onPurchase.
        binding.bg.setOnClickListener {
            if (binding.containerPrOptionExpand.visibility == View.VISIBLE) {
                collapseOptions()
            }
            if (binding.containerPrAdditionalOptionExpand.visibility == View.VISIBLE) {
                collapseAdditionalOptions()
            }
            dismiss()
        }
        // Swallow clicks inside the sheet
        binding.containerPrice.setOnClickListener {
        }
        binding.container.setOnClickListener {
        }
        // Each button row has its own cart, buy and gift buttons, and both rows map to the same
        // three statuses.
        binding.btnCart.setOnClickListener {
            purchase("cart")
        }
        binding.btnBuy.setOnClickListener {
            purchase("buy")
        }
        binding.btnGift.setOnClickListener {
            purchase("gift")
        }
        binding.btnCart2.setOnClickListener {
            purchase("cart")
        }
        binding.btnBuy2.setOnClickListener {
            purchase("buy")
        }
        binding.btnGift2.setOnClickListener {
            purchase("gift")
        }
    }
    /**
     * With no rows, a toast appears and the dialog stays open. For a product that has additional
     * groups, a cart made only of additional-option rows, for example two add-on items and nothing
     * else, shows an alert and sends nothing. Deal purchases skip that check. Otherwise the rows
     * go to onPurchase and the dialog closes.
     */
    fun purchase(status : String) {
        if (cartAdapter.items.size == 0){
            requireContext().toast("상품을 선택해주세요")
            return
        }

        product?.let { prod ->
            val hasAdditionalOptions = !prod.additionalOptionPrList.isNullOrEmpty()
            val allAdditionalOptions = cartAdapter.items.all { it.isAdditionalOption }
            val anyAdditionalOptions = cartAdapter.items.any { it.isAdditionalOption }

            if (hasAdditionalOptions && allAdditionalOptions && anyAdditionalOptions) {
                showAlert(requireContext(), null, "선택상품만 구매할 수 없습니다.", Pair("확인", ActionCallback(0)))
                return
            }
        }

        onPurchase(cartAdapter.items,status)

        dismiss()
    }

    /**
     * Resets the second arrow to 0 degrees along with the collapse, so it matches the closed
     * panel.
     */
    fun collapseAdditionalOptions() {
        binding.ivArrow2.animate().rotation(0f).duration = 200
        binding.containerPrAdditionalOptionExpand.collapse()
    }

    /**
     * Resets the first arrow to 0 degrees along with the collapse, so it matches the closed panel.
     */
    fun collapseOptions() {
        binding.ivArrow.animate().rotation(0f).duration = 200
        binding.containerPrOptionExpand.collapse()
    }

    /**
     * Each row's price string is parsed with toInt, and a non-numeric price throws
     * NumberFormatException. Example: prices "12000" and "3500" add up to 15500, which is then
     * passed to addComma.
     */
    fun updateTotalPrice() {
        val totalPrice = cartAdapter.items.map { it.price.toInt() }.sum()
        binding.tvTotalPrice.text = totalPrice.addComma()
    }

    /** The main option list's adapter (ClickRouter kind 0 clears its highlighted row). */
    val rvOptionAdapter: ExpandRecyclerViewAdapter
        get() = expandRecyclerViewAdapter

    /** The chosen deal item's option groups anew (SubActivityHandler2 kind 2). */
    fun refreshOptionView() {
        // rvOption has an adapter only after a deal item's option groups were listed; before that,
        // the safe call does nothing.
        binding.rvOption.adapter?.notifyDataSetChanged()
    }

    /** The chosen rows and their total anew (SubActivityHandler2 kind 2). */
    fun refreshCartView() {
        // The whole list is redrawn because this is not told which rows changed, and the total is
        // then recomputed from the current items.
        cartAdapter.notifyDataSetChanged()
        updateTotalPrice()
    }
}
