/*
 * Shows a full-screen option picker for a product or deal product and collects chosen rows into a
 * cart list kept in the activity's SubViewModel. onCreateView inflates the layout and stores its
 * views in a CouponUseBinding under unrelated field names, which later code casts back to their
 * view types. onViewCreated caps the scroll area's height, wires the option list, the cart list
 * and the buttons, and works out leftCount. Changes to the cart adapter's rows or counts re-run
 * updateTotalPrice, which writes the summed price into the total view.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.CouponUseBinding
import app.mall.view.OptionListAdapter
import app.mall.view.ProductAdapter

import com.norronia.mall.R
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.OptionData
import com.norronia.mall.base.OptionList
import com.norronia.mall.base.Product
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.addComma
import com.norronia.mall.base.log
import com.norronia.mall.viewmodel.SubViewModel

/**
 * When both product and dealProduct are given, product wins for the option list and for leftCount.
 */
class CartOptionDialog(
    val product: Product?,
    val dealProduct: DealProduct?,
    val buttonType: String,
    val callback: (Any?, Any?) -> Unit
) : DialogFragment() {

    // For the system, which re-creates a shown dialog after a rotation or a process restore; onCreate closes that copy.
    constructor() : this(null, null, "", { _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-created has lost the data and callback the dialog was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Set in onViewCreated from product, then dealProduct, then an empty list.
     */
    lateinit var optionList: List<OptionList>
    lateinit var binding: CouponUseBinding
    lateinit var cartAdapter: ProductAdapter
    lateinit var viewModel: SubViewModel
    /**
     * Stays 0 until onViewCreated, and stays 0 when both product and dealProduct are null.
     */
    var leftCount: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate your XML layout for the dialog content
        val view = layoutInflater.inflate(R.layout.dialog_option_cart, null, false)

        // Every listed child must exist in the inflated layout
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Lookups whose result is dropped only check that the layout has the view; a missing one
        // throws with its resource name.
        val bg = findRequired<View>(R.id.bg)
        val btnBuy = findRequired<TextView>(R.id.btn_buy)
        val btnCart = findRequired<TextView>(R.id.btn_cart)
        val btnGift = findRequired<LinearLayout>(R.id.btn_gift)
        val containerLayout = findRequired<LinearLayout>(R.id.container)
        findRequired<ConstraintLayout>(R.id.container_btn)
        val containerCartOrBuy = findRequired<LinearLayout>(R.id.container_cart_or_buy)
        val containerPrice = findRequired<ConstraintLayout>(R.id.container_price)
        val containerSv = findRequired<LinearLayout>(R.id.container_sv)
        findRequired<ImageView>(R.id.handleIv)
        findRequired<ImageView>(R.id.iv_giftIcon)
        findRequired<LinearLayout>(R.id.line)
        val rv = findRequired<RecyclerView>(R.id.rv)
        findRequired<LinearLayout>(R.id.rv_layout)
        val rvOption = findRequired<RecyclerView>(R.id.rv_option)
        findRequired<NestedScrollView>(R.id.sv)
        findRequired<TextView>(R.id.tv_gift)
        val tvTotalPrice = findRequired<TextView>(R.id.tv_total_price)
        findRequired<TextView>(R.id.tv_total_price_chong)
        findRequired<TextView>(R.id.tv_total_price_won)

        // Field names do not match the views they hold: tv_date is the buy button, tv_down the
        // cart button, tv_flag the gift button, tv_price the scroll container and tv_end the total
        // text. All later code reaches views only through these fields.
        binding = CouponUseBinding(0).apply {
            // The layout's root must be a ConstraintLayout or this cast throws.
            root = view as ConstraintLayout
            line = bg
            tv_date = btnBuy
            tv_down = btnCart
            tv_flag = btnGift
            tv_is_app = containerLayout
            tv_new_member = containerCartOrBuy
            container_view_product = containerPrice
            tv_price = containerSv
            tv_sub_title = rv
            tv_title = rvOption
            tv_end = tvTotalPrice
        }
        return binding.root as ConstraintLayout
    }

    override fun onResume() {
        super.onResume()
        // Set the dialog layout parameters
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Runs on every resume, so the full-screen size, transparent window background and dimming
        // are reapplied each time the dialog returns.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setDimAmount(0.8f) // 0.8f dims the background to 80%
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenHeight = resources.displayMetrics.heightPixels
        // E.g. a 2400 px screen gives 1680 px, set as the scroll container's maximum constrained
        // height.
        val desiredHeight = (screenHeight * 0.7).toInt() // 70% of screen height

        // Get the current layout parameters
        val layoutParams = (binding.tv_price as LinearLayout).layoutParams as ConstraintLayout.LayoutParams

        // Apply the computed height
        layoutParams.matchConstraintMaxHeight = desiredHeight

        // Apply the modified layout parameters
        (binding.tv_price as LinearLayout).layoutParams = layoutParams

        // Trigger a re-layout
        (binding.tv_price as LinearLayout).requestLayout()

        // Requires the dialog to be attached to an activity, else viewModel stays uninitialized
        // and the next line throws; the activity scope means the cart list outlives this dialog.
        activity?.let {
            viewModel = ViewModelProvider(it).get(SubViewModel::class.java)
        }
        // Cast to MutableList so the remove listener below can delete rows straight from the view
        // model's list.
        val cartData = viewModel.cartItems as MutableList<SetProduct>

        // Only the exact value "btnGift" shows the gift button and hides the cart and buy row; any
        // other value does the reverse.
        if (buttonType == "btnGift") {
            (binding.tv_new_member as LinearLayout).visibility = View.GONE
            (binding.tv_flag as LinearLayout).visibility = View.VISIBLE

        } else {
            (binding.tv_new_member as LinearLayout).visibility = View.VISIBLE
            (binding.tv_flag as LinearLayout).visibility = View.GONE
        }

        // Set up RecyclerView
        cartAdapter = ProductAdapter(requireContext(), cartData, 0)

        (binding.tv_sub_title as RecyclerView).setAdapter(cartAdapter)
        (binding.tv_sub_title as RecyclerView).setLayoutManager(LinearLayoutManager(requireContext()))

        // Shows the total for rows already in the shared list before any pick.
        updateTotalPrice()

        val relativeLayout = binding.tv_price as LinearLayout
        relativeLayout.layoutParams = relativeLayout.layoutParams
        val opList: List<OptionList> = product?.optionList
            ?: dealProduct?.dealProductInfo_B?.optionList ?: emptyList()

        optionList = opList
        if (product != null) {
            // E.g. PB_BI_ORDER_YN "Y" with PB_COM_CD "01" takes leftThisCnt, and so does
            // PP_POSSIBLE_YN "Y" with any code but "02"; code "02" always gives the fixed 1928374.
            leftCount = if (((product.PB_BI_ORDER_YN == "Y"
                        && product.PB_COM_CD == "01")
                        || product.PP_POSSIBLE_YN == "Y")
                && product.PB_COM_CD != "02"
            ) {
                product.leftThisCnt
            } else {
                1928374
            }
        } else if (dealProduct != null) {
            leftCount = if (((dealProduct.dealProductInfo_B.PB_BI_ORDER_YN == "Y"
                        && dealProduct.dealProductInfo_B.PB_COM_CD == "01")
                        || dealProduct.dealProductInfo_B.PP_POSSIBLE_YN == "Y")
                && dealProduct.dealProductInfo_B.PB_COM_CD != "02"
            ) {
                // Same rule read from the deal's dealProductInfo_B, whose leftThisCnt is converted
                // with toInt.
                dealProduct.dealProductInfo_B.leftThisCnt.toInt()
            } else {
                1928374
            }
        }

        // Only names other than "flag" add a row; a "flag" pick is just logged.
        val optionAdapter = OptionListAdapter(optionList) { productName, options ->
            log("productName : $productName")
            log("optionsssss : $options")

            if (productName != "flag") {
                // Add the chosen options as a row (MultiResultCallback 0 also updates the total price)
                MultiResultCallback(0, this).invoke(productName, options)
            }
        }
        (binding.tv_title as RecyclerView).adapter = optionAdapter
        (binding.tv_title as RecyclerView).layoutManager = LinearLayoutManager(requireContext())

        // Observe data from Adapter
        cartAdapter.itemsLive.observe(viewLifecycleOwner) { items ->
            log("optionList : $optionList")
            // Update total price when data changed
            updateTotalPrice()
        }

        // Both observers are tied to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed, and any row or count change recomputes the total.
        cartAdapter.countLive.observe(viewLifecycleOwner) { items ->
            // Update total price when data changed
            updateTotalPrice()
        }

        // Set item click listener
        cartAdapter.setListener { position ->
            cartData.removeAt(position)
            // The removal changes the shared view model list, so the row is also gone the next
            // time the dialog opens in this activity.
            cartAdapter.notifyDataSetChanged()
        }


        // Set up button click listener
        (binding.line as View).setOnClickListener {
            // dismissAllowingStateLoss lets a background tap close the dialog even after its state
            // has been saved.
            dismissAllowingStateLoss()
        }

        // Consume clicks so they don't reach the background
        (binding.container_view_product as ConstraintLayout).setOnClickListener {

        }

        (binding.tv_is_app as LinearLayout).setOnClickListener {

        }

        // The cart, gift and buy buttons hand the chosen rows and their type to the callback (CartButtonListener).
        (binding.tv_down as TextView).setOnClickListener(CartButtonListener(this, 1))
        (binding.tv_flag as LinearLayout).setOnClickListener(CartButtonListener(this, 3))
        (binding.tv_date as TextView).setOnClickListener(CartButtonListener(this, 2))
    }

    /**
     * Needs binding and cartAdapter, so call it only after onViewCreated. Sums each row's price as
     * an Int, e.g. 12000 and 3500 give 15500 before addComma; an empty cart gives 0.
     */
    fun updateTotalPrice() {
        val totalView = binding.tv_end as TextView
        var total = 0

        // Sum up the prices of the cart items
        for (product in cartAdapter.items) {
            total += product.price.toInt()
        }

        val price = addComma(total)
        totalView.text = price
    }
}
