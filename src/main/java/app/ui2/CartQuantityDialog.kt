/*
 * Shows a full-screen quantity dialog for either a Product or a DealProduct, with price totals, a
 * left-stock line, tiered quantity discounts and membership-style save messages. The init block
 * fixes bandPlusState and the tier thresholds once from the product data. onCreateView builds the
 * ProductBinding. onViewCreated fills the first prices for quantity 1 and attaches click
 * listeners. refreshPrices reads the shared quantity and picks a tier, then hands off to
 * showDiscount or resetPrices; both write totalPrice and ifPriceTotal, call showSaveMessage and
 * may start the hint animation. Every price method touches binding, so none may run before
 * onCreateView has set it.
 */
package app.ui2

import app.binding.ProductBinding
import com.norronia.mall.R
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.Product
import com.norronia.mall.base.addComma
import com.norronia.mall.viewmodel.SubViewModel
import io.ralvotro.mpm.event.IMQAOnClickListener

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

/**
 * Either product or dealProduct is expected to carry the data. Every price lookup tries product
 * first, then dealProduct, then falls back to 0. The entryPoint value "btnGift" switches the
 * dialog into its gift layout and stops either band plus state from being chosen.
 */
class CartQuantityDialog(product: Product?, dealProduct: DealProduct?, entryPoint: String, callback: (Any?, Any?) -> Any?) : DialogFragment() {

    // For the system, which re-creates a shown dialog after a rotation or a process restore; onCreate closes that copy.
    constructor() : this(null, null, "", { _, _ -> })

    /**
     * Runs before onCreateView and onViewCreated. Once dismiss() is called here, those later steps
     * still run on the copy that is closing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-created has lost the data and callback the dialog was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Assigned only at the end of onCreateView. Calling refreshPrices, showDiscount, resetPrices,
     * startHintAnimation or showSaveMessage before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProductBinding
    val product: Product? = product
    val dealProduct: DealProduct? = dealProduct
    /**
     * Holds one of "noBandPlus", "bandPlus" or "normal", chosen once in init. onViewCreated,
     * showDiscount and resetPrices branch on it by plain string equality, so a new value must be
     * added to all three.
     */
    val bandPlusState: String
    /**
     * Starts at 1. refreshPrices, showDiscount and resetPrices all read it as the current count,
     * and none of them clamps or checks it.
     */
    var quantity = 1
    /**
     * Begins as the unit price, which is the total for the starting quantity of 1. resetPrices
     * overwrites it with the undiscounted sum. showDiscount overwrites it only in its noBandPlus
     * branch, so in the other two states it keeps whatever value it last had.
     */
    var totalPrice: Int = product?.AFTER_PRICE ?: dealProduct?.dealMainPrice ?: 0
    /**
     * Holds the ifPrice sum for the current quantity, discounted or not. It stays 0 until
     * resetPrices or the noBandPlus branch of showDiscount sets it.
     */
    var ifPriceTotal = 0
    /**
     * Scoped to the host activity's ViewModelStore in onViewCreated, so it is shared with anything
     * else that asks that activity for a SubViewModel. It is left unset when no activity is
     * attached.
     */
    lateinit var viewModel: SubViewModel
    /**
     * The no-argument constructor stores a function that ignores both arguments and returns Unit.
     */
    val callback: (Any?, Any?) -> Any? = callback
    val entryPoint: String = entryPoint
    /**
     * Only when this is true do showDiscount and resetPrices switch titleText and the animated
     * hint row, and show the 30000-threshold message.
     */
    var animateHint = false
    /**
     * The three tier quantities and three discount percentages are each read by parseIntOrNull. A
     * field that is blank, missing or not a plain integer becomes null.
     */
    val tier1Quantity: Int?
    val tier2Quantity: Int?
    val tier3Quantity: Int?
    val tier1Discount: Int?
    val tier2Discount: Int?
    val tier3Discount: Int?
    val onlyTier1: Boolean
    /**
     * At most one of onlyTier1, tier1And2 and allTiers is true, because each needs a different
     * null pattern in tier2Quantity and tier3Quantity. All three are false when tier1Quantity is
     * null, or when tier3 is set without tier2. In those cases refreshPrices never applies a
     * discount.
     */
    val tier1And2: Boolean
    val allTiers: Boolean

    /**
     * Makes the hint row visible and starts its frame animation. The row's background must be an
     * AnimationDrawable, or the cast throws ClassCastException. Each call sets the fade times
     * again (1000 ms in, 2000 ms out) and calls start again.
     */
    fun startHintAnimation() {
        val container = binding.infoRowThree
        container.visibility = View.VISIBLE
        val drawable = container.background as AnimationDrawable
        drawable.setEnterFadeDuration(1000)
        drawable.setExitFadeDuration(2000)
        drawable.start()
    }

    /**
     * Redraws the quantity and undiscounted sum, then applies the highest tier the quantity
     * reaches. Example with tiers 5/10/20 and discounts 5/10/15 (allTiers): quantity 3 reaches no
     * tier and goes to resetPrices. Quantity 12 is not below 10, so it skips tier 1, then gets
     * showDiscount(10) from the tier-2 check. Quantity 25 falls through to showDiscount(15).
     */
    fun refreshPrices() {
        val count = quantity
        // The quantity is written here as plain digits, with no comma formatting.
        binding.shippingText.text = count.toString()

        val unitPrice = product?.AFTER_PRICE ?: dealProduct?.dealMainPrice ?: 0
        // This plain unit-times-quantity sum is written before any discount is decided. The
        // discounted amounts go to other views in showDiscount.
        val sum = unitPrice * quantity
        (binding.dividerEight as TextView).text = addComma(sum) + "\uc6d0"

        // With no tier-1 quantity, no discount can apply, so prices are shown undiscounted.
        if (this.tier1Quantity == null) {
            resetPrices()
        } else {
            // For a single tier the discount applies from tier1Quantity upward. With tier1 = 3,
            // quantities 3, 4, 50 all get tier1Discount. The !! throws if the quantity parsed but
            // its discount did not.
            if (onlyTier1 && quantity >= tier1Quantity) {
                showDiscount(tier1Discount!!)
                return
            }
            // The upper bound keeps tier 1 from winning once the quantity reaches tier 2. With
            // tiers 3/6, quantity 5 gets tier 1 and quantity 6 falls through to the next check.
            if (tier1And2 && quantity >= tier1Quantity) {
                if (quantity < tier2Quantity!!) {
                    showDiscount(tier1Discount!!)
                    return
                }
            }
            // Because && short-circuits, tier2Quantity!! is only evaluated when tier1And2 is true.
            // This is why the check cannot throw for single-tier products.
            if (tier1And2 && quantity >= tier2Quantity!!) {
                showDiscount(tier2Discount!!)
                return
            }
            // Same banding as the two-tier case, for products with all three tiers. Each check
            // covers a half-open range [tierN, tierN+1).
            if (allTiers && quantity >= tier1Quantity) {
                if (quantity < tier2Quantity!!) {
                    showDiscount(tier1Discount!!)
                    return
                }
            }
            // Example with tiers 5/10/20: quantities 10 to 19 get tier2Discount, and quantity 20
            // falls through to the tier-3 check.
            if (allTiers && quantity >= tier2Quantity!!) {
                if (quantity < tier3Quantity!!) {
                    showDiscount(tier2Discount!!)
                    return
                }
            }
            // Tier 3 has no upper bound. Any quantity at or above tier3Quantity gets
            // tier3Discount.
            if (allTiers && quantity >= tier3Quantity!!) {
                showDiscount(tier3Discount!!)
                return
            }
            // Reached when tiers exist but the quantity is below tier 1. With tiers 5/10 and
            // quantity 4, every check above fails and prices are reset.
            resetPrices()
        }
    }

    companion object {
        /**
         * Returns null for null, empty or whitespace-only input, and for anything String.toInt
         * rejects. That covers padded numbers such as " 12", decimals such as "1.5", and values
         * beyond Int range. "12" gives 12 and "-3" gives -3.
         */
        fun parseIntOrNull(value: String?): Int? {
            if (value.isNullOrBlank()) return null
            return try { value.toInt() } catch (e: NumberFormatException) { null }
        }
    }

    /**
     * Runs during construction, before onCreate. Inside it, product and dealProduct refer to the
     * constructor parameters, so the smart casts on product work.
     */
    init {
        // Decides which band plus banner variant the dialog shows
        bandPlusState = when {
            // Example: bandplus_join_yn "N", ifPrice 9000, AFTER_PRICE 10000, entryPoint not
            // "btnGift" gives "noBandPlus". An ifPrice of 0, null, or not below AFTER_PRICE skips
            // this case. When product is null, product?.ifPrice != null is false, so a dealProduct
            // alone never reaches either band plus state.
            product?.bandplus_join_yn != "Y" && product?.ifPrice != null && product.ifPrice != 0 && entryPoint != "btnGift" && product.ifPrice!! < product.AFTER_PRICE -> "noBandPlus"
            // Needs a joined product with a non-zero bandPrice and a non-gift entry point.
            // Everything else, including any dealProduct-only dialog, ends up "normal".
            product?.bandplus_join_yn == "Y" && product.bandPrice != null && product.bandPrice != 0 && entryPoint != "btnGift" -> "bandPlus"
            else -> "normal"
        }

        // Tries each field on product first and on dealProduct only when product's value is null
        // or does not parse. The fallback is per field, so one tier could come from each source.
        tier1Quantity = parseIntOrNull(product?.MPB_PR_CNT01) ?: parseIntOrNull(dealProduct?.MPB_PR_CNT01)
        tier2Quantity = parseIntOrNull(product?.MPB_PR_CNT02) ?: parseIntOrNull(dealProduct?.MPB_PR_CNT02)
        tier3Quantity = parseIntOrNull(product?.MPB_PR_CNT03) ?: parseIntOrNull(dealProduct?.MPB_PR_CNT03)
        tier1Discount = parseIntOrNull(product?.MPB_AMT01) ?: parseIntOrNull(dealProduct?.MPB_AMT01)
        tier2Discount = parseIntOrNull(product?.MPB_AMT02) ?: parseIntOrNull(dealProduct?.MPB_AMT02)
        tier3Discount = parseIntOrNull(product?.MPB_AMT03) ?: parseIntOrNull(dealProduct?.MPB_AMT03)

        // These flags are fixed once here. Later changes to product data do not change which tier
        // scheme refreshPrices uses.
        onlyTier1 = tier1Quantity != null && tier2Quantity == null && tier3Quantity == null
        tier1And2 = tier1Quantity != null && tier2Quantity != null && tier3Quantity == null
        allTiers = tier1Quantity != null && tier2Quantity != null && tier3Quantity != null
    }

    /**
     * Inflates dialog_cart without a parent, then looks up every required child in a fixed order.
     * The first one missing throws NullPointerException with that view's resource name, and
     * binding stays unset. Only when all lookups succeed is the ProductBinding built and its root
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflate call uses the fragment's own layoutInflater, and the root is not attached
        // here. The DialogFragment attaches the returned view itself.
        val li = layoutInflater.inflate(R.layout.dialog_cart, null, false)
        val bg: View? = ViewBindings.findChildViewById(li, R.id.bg)
        if(bg != null) {
            val buyBtn: TextView? = ViewBindings.findChildViewById(li, R.id.btn_buy)
            if(buyBtn != null) {
                val cartBtn: TextView? = ViewBindings.findChildViewById(li, R.id.btn_cart)
                if(cartBtn != null) {
                    val giftBtn: LinearLayout? = ViewBindings.findChildViewById(li, R.id.btn_gift)
                    if(giftBtn != null) {
                        val cl: ConstraintLayout? = ViewBindings.findChildViewById(li, R.id.cl)
                        if(cl != null) {
                            val container: ConstraintLayout? = ViewBindings.findChildViewById(li, R.id.container)
                            if(container != null) {
                                val containerBandPlusBanner: LinearLayout? = ViewBindings.findChildViewById(li, R.id.container_band_plus_banner)
                                if(containerBandPlusBanner != null) {
                                    val containerBandPlusJoin: LinearLayout? = ViewBindings.findChildViewById(li, R.id.container_band_plus_join)
                                    if(containerBandPlusJoin != null) {
                                        val containerBandPlusPrice: ConstraintLayout? = ViewBindings.findChildViewById(li, R.id.container_band_plus_price)
                                        if(containerBandPlusPrice != null) {
                                            val containerCartOrBuy: LinearLayout? = ViewBindings.findChildViewById(li, R.id.container_cart_or_buy)
                                            if(containerCartOrBuy != null) {
                                                val containerLeftCount: LinearLayout? = ViewBindings.findChildViewById(li, R.id.container_left_count)
                                                if(containerLeftCount != null) {
                                                    val containerMemberPrice: ConstraintLayout? = ViewBindings.findChildViewById(li, R.id.container_member_price)
                                                    if(containerMemberPrice != null) {
                                                        val containerPopup: ConstraintLayout? = ViewBindings.findChildViewById(li, R.id.container_popup)
                                                        if(containerPopup != null) {
                                                            val containerPrice: ConstraintLayout? = ViewBindings.findChildViewById(li, R.id.container_price)
                                                            if(containerPrice != null) {
                                                                val containerPriceOption: LinearLayout? = ViewBindings.findChildViewById(li, R.id.container_price_option)
                                                                if(containerPriceOption != null) {
                                                                    val handleIv: ImageView? = ViewBindings.findChildViewById(li, R.id.handleIv)
                                                                    if(handleIv != null) {
                                                                        val ivBandPlusWhite: ImageView? = ViewBindings.findChildViewById(li, R.id.iv_band_plus_white)
                                                                        if(ivBandPlusWhite != null) {
                                                                            val ivClose: ImageView? = ViewBindings.findChildViewById(li, R.id.iv_close)
                                                                            if(ivClose != null) {
                                                                                val ivGiftIcon: ImageView? = ViewBindings.findChildViewById(li, R.id.iv_giftIcon)
                                                                                if(ivGiftIcon != null) {
                                                                                    val ivStroke: ImageView? = ViewBindings.findChildViewById(li, R.id.iv_stroke)
                                                                                    if(ivStroke != null) {
                                                                                        val line2: View? = ViewBindings.findChildViewById(li, R.id.line2)
                                                                                        if(line2 != null) {
                                                                                            val ll: LinearLayout? = ViewBindings.findChildViewById(li, R.id.ll)
                                                                                            if(ll != null) {
                                                                                                val minus: FrameLayout? = ViewBindings.findChildViewById(li, R.id.minus)
                                                                                                if(minus != null) {
                                                                                                    val plus: FrameLayout? = ViewBindings.findChildViewById(li, R.id.plus)
                                                                                                    if(plus != null) {
                                                                                                        val tvBand: TextView? = ViewBindings.findChildViewById(li, R.id.tv_band)
                                                                                                        if(tvBand != null) {
                                                                                                            val tvBandPlusPrice: TextView? = ViewBindings.findChildViewById(li, R.id.tv_band_plus_price)
                                                                                                            if(tvBandPlusPrice != null) {
                                                                                                                val tvBandplusBanner: TextView? = ViewBindings.findChildViewById(li, R.id.tv_bandplus_banner)
                                                                                                                if(tvBandplusBanner != null) {
                                                                                                                    val tvChong1: TextView? = ViewBindings.findChildViewById(li, R.id.tv_chong1)
                                                                                                                    if(tvChong1 != null) {
                                                                                                                        val tvChong2: TextView? = ViewBindings.findChildViewById(li, R.id.tv_chong2)
                                                                                                                        if(tvChong2 != null) {
                                                                                                                            val tvConfirm: TextView? = ViewBindings.findChildViewById(li, R.id.tv_confirm)
                                                                                                                            if(tvConfirm != null) {
                                                                                                                                val tvCount: TextView? = ViewBindings.findChildViewById(li, R.id.tv_count)
                                                                                                                                if(tvCount != null) {
                                                                                                                                    val tvDadaDiscount: TextView? = ViewBindings.findChildViewById(li, R.id.tv_dada_discount)
                                                                                                                                    if(tvDadaDiscount != null) {
                                                                                                                                        val tvGift: TextView? = ViewBindings.findChildViewById(li, R.id.tv_gift)
                                                                                                                                        if(tvGift != null) {
                                                                                                                                            val tvLeftCnt: TextView? = ViewBindings.findChildViewById(li, R.id.tv_left_cnt)
                                                                                                                                            if(tvLeftCnt != null) {
                                                                                                                                                val tvMember: TextView? = ViewBindings.findChildViewById(li, R.id.tv_member)
                                                                                                                                                if(tvMember != null) {
                                                                                                                                                    val tvMemberPrice: TextView? = ViewBindings.findChildViewById(li, R.id.tv_member_price)
                                                                                                                                                    if(tvMemberPrice != null) {
                                                                                                                                                        val tvName: TextView? = ViewBindings.findChildViewById(li, R.id.tv_name)
                                                                                                                                                        if(tvName != null) {
                                                                                                                                                            val tvPrice: TextView? = ViewBindings.findChildViewById(li, R.id.tv_price)
                                                                                                                                                            if(tvPrice != null) {
                                                                                                                                                                val tvTotalPrice: TextView? = ViewBindings.findChildViewById(li, R.id.tv_total_price)
                                                                                                                                                                if(tvTotalPrice != null) {
                                                                                                                                                                    val tvTotalPriceChong: TextView? = ViewBindings.findChildViewById(li, R.id.tv_total_price_chong)
                                                                                                                                                                    if(tvTotalPriceChong != null) {
                                                                                                                                                                        val tvTotalPriceWon: TextView? = ViewBindings.findChildViewById(li, R.id.tv_total_price_won)
                                                                                                                                                                        if(tvTotalPriceWon != null) {
                                                                                                                                                                            // The cast requires the layout's root to be a
                                                                                                                                                                            // ConstraintLayout, or this throws
                                                                                                                                                                            // ClassCastException. ProductBinding receives the
                                                                                                                                                                            // views in this exact positional order, so the
                                                                                                                                                                            // argument list must match its constructor.
                                                                                                                                                                            binding = ProductBinding(li as ConstraintLayout, bg, buyBtn, cartBtn, giftBtn, container, containerBandPlusBanner, containerBandPlusJoin, containerBandPlusPrice, containerCartOrBuy, containerLeftCount, containerMemberPrice, containerPopup, containerPrice, containerPriceOption, ivClose, ivStroke, minus, plus, tvBand, tvBandPlusPrice, tvBandplusBanner, tvChong2, tvConfirm, tvCount, tvDadaDiscount, tvLeftCnt, tvMemberPrice, tvName, tvPrice, tvTotalPrice)
                                                                                                                                                                            // Returning the root here is the only normal exit
                                                                                                                                                                            // from the nested checks.
                                                                                                                                                                            return binding.root
                                                                                                                                                                        } else {
                                                                                                                                                                            // The message carries the full resource name of the
                                                                                                                                                                            // missing ID. Each else branch below does the same
                                                                                                                                                                            // for its own view, so the error names the innermost
                                                                                                                                                                            // check that failed.
                                                                                                                                                                            throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_total_price_won)))
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_total_price_chong)))
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_total_price)))
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_price)))
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_name)))
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_member_price)))
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_member)))
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_left_cnt)))
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_gift)))
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_dada_discount)))
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_count)))
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_confirm)))
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_chong2)))
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_chong1)))
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_bandplus_banner)))
                                                                                                                }
                                                                                                            } else {
                                                                                                                throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_band_plus_price)))
                                                                                                            }
                                                                                                        } else {
                                                                                                            throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.tv_band)))
                                                                                                        }
                                                                                                    } else {
                                                                                                        throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.plus)))
                                                                                                    }
                                                                                                } else {
                                                                                                    throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.minus)))
                                                                                                }
                                                                                            } else {
                                                                                                throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.ll)))
                                                                                            }
                                                                                        } else {
                                                                                            throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.line2)))
                                                                                        }
                                                                                    } else {
                                                                                        throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.iv_stroke)))
                                                                                    }
                                                                                } else {
                                                                                    throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.iv_giftIcon)))
                                                                                }
                                                                            } else {
                                                                                throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.iv_close)))
                                                                            }
                                                                        } else {
                                                                            throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.iv_band_plus_white)))
                                                                        }
                                                                    } else {
                                                                        throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.handleIv)))
                                                                    }
                                                                } else {
                                                                    throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.container_price_option)))
                                                                }
                                                            } else {
                                                                throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.container_price)))
                                                            }
                                                        } else {
                                                            throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.container_popup)))
                                                        }
                                                    } else {
                                                        throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.container_member_price)))
                                                    }
                                                } else {
                                                    throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.container_left_count)))
                                                }
                                            } else {
                                                throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.container_cart_or_buy)))
                                            }
                                        } else {
                                            throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.container_band_plus_price)))
                                        }
                                    } else {
                                        throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.container_band_plus_join)))
                                    }
                                } else {
                                    throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.container_band_plus_banner)))
                                }
                            } else {
                                throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.container)))
                            }
                        } else {
                            throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.cl)))
                        }
                    } else {
                        throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.btn_gift)))
                    }
                } else {
                    throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.btn_cart)))
                }
            } else {
                throw(NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.btn_buy)))
            }
        } else {
            // This branch handles the outermost lookup, R.id.bg. If bg is missing, no other view
            // is looked up.
            throw (NullPointerException("Missing required view with ID: " + li!!.getResources().getResourceName(R.id.bg)))
        }
    }

    /**
     * Runs on every resume, so the window settings are applied again after the dialog returns from
     * the background. Each step checks getDialog() and getWindow() for null, and silently skips
     * its setting when either is missing.
     */
    override fun onResume() {
        super.onResume()
        val currentDialog = getDialog()
        if(currentDialog != null) {
            val layoutWindow = currentDialog.getWindow()
            if(layoutWindow != null) {
                // The value -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height,
                // which makes the dialog window fill the screen.
                layoutWindow.setLayout(-1, -1)
            }
            val backgroundDialog = getDialog()
            // Color 0 is fully transparent ARGB, so the window shows no background of its own
            // behind the inflated layout.
            val drawable = ColorDrawable(0)
            if(backgroundDialog != null) {
                val window = backgroundDialog.getWindow()
                if(window != null) {
                    window.setBackgroundDrawable(drawable)
                }
            }
            val flagsDialog = getDialog()
            if(flagsDialog != null) {
                val window2 = flagsDialog.getWindow()
                if(window2 != null) {
                    // FLAG_DIM_BEHIND must be set for the dim amount below to darken what lies
                    // behind the window.
                    window2.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
            val dimDialog = getDialog()
            if(dimDialog != null) {
                val window3 = dimDialog.getWindow()
                if(window3 != null) {
                    // A dim of 0.8 darkens the content behind the dialog to 80 percent, on a scale
                    // from 0 (none) to 1 (fully dark).
                    window3.setDimAmount(0.8f)
                }
            }
        }
    }

    /**
     * Fills every view for the starting quantity before any refreshPrices call. Then it attaches
     * the click listeners. It relies on binding set by onCreateView and on bandPlusState set in
     * init.
     */
    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        val activity = activity
        // Without an attached activity, viewModel stays uninitialized, and any later read of it
        // throws.
        if (activity != null) {
            val viewModelStore = activity.viewModelStore
            val provider = ViewModelProvider(viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)
            viewModel = provider[SubViewModel::class.java]
        }

        // A gift entry shows infoRowOne and hides infoRowFour. Every other entry point does the
        // reverse.
        if(entryPoint == "btnGift") {
            val estimateContainer7 = binding.infoRowFour
            estimateContainer7.visibility = View.GONE
            binding.infoRowOne.visibility = View.VISIBLE
        }
        else {
            val estimateContainer6 = binding.infoRowFour
            estimateContainer6.visibility = View.VISIBLE
            binding.infoRowOne.visibility = View.GONE
        }
        val product = product
        val dealProduct = dealProduct
        // Product takes priority. The dealProduct branch runs only when product is null, and with
        // neither set the infoRowFive visibility is left as the layout defines it.
        if(product != null) {
            // Kotlin binds && tighter than ||, so this reads ((order flag "Y" and company code
            // "01") or possible flag "Y") and company code not "02". Example: PP_POSSIBLE_YN "Y"
            // with PB_COM_CD "02" hides the row.
            if((product.PB_BI_ORDER_YN == "Y" && product.PB_COM_CD == "01" || product.PP_POSSIBLE_YN == "Y") && product.PB_COM_CD != "02") {
                val leftCount = product.leftThisCnt
                // A zero count hides the row instead of showing a zero remaining.
                if(leftCount != 0) {
                    val estimateContainer5 = binding.infoRowFive
                    estimateContainer5.visibility = View.VISIBLE
                    binding.sellerText.text = addComma(leftCount) + "개 남음"
                }
                else {
                    val estimateContainer4 = binding.infoRowFive
                    estimateContainer4.visibility = View.GONE
                }
            }
            else {
                binding.infoRowFive.visibility = View.GONE
            }
        }
        else if(dealProduct != null) {
            val dealProductInfo_B = dealProduct.dealProductInfo_B
            // Same precedence as the product branch: (order flag "Y" and code "01") or possible
            // flag "Y". This branch has no company-code exclusion.
            if(dealProductInfo_B.PB_BI_ORDER_YN == "Y" && dealProductInfo_B.PB_COM_CD == "01" || dealProductInfo_B.PP_POSSIBLE_YN == "Y") {
                // leftThisCnt is converted with toInt before the zero check and the comma
                // formatting.
                val leftCount = dealProductInfo_B.leftThisCnt.toInt()
                if(leftCount != 0) {
                    val estimateContainer3 = binding.infoRowFive
                    estimateContainer3.visibility = View.VISIBLE
                    val leftText = addComma(leftCount) + "개 남음"
                    binding.sellerText.text = leftText
                }
                else {
                    val estimateContainer2 = binding.infoRowFive
                    estimateContainer2.visibility = View.GONE
                }
            }
            else {
                val estimateContainer = binding.infoRowFive
                estimateContainer.visibility = View.GONE
            }
        }
        // When both sources are null, the name view is set to null, which a TextView shows as
        // empty text.
        val productName = product?.PB_NM ?: dealProduct?.PB_NM
        (binding.dividerSeven as TextView).text = productName
        // Uses quantity, which is still 1 here, so these first totals equal the unit price unless
        // quantity was changed before the view was created.
        val price = product?.AFTER_PRICE ?: dealProduct?.dealMainPrice ?: 0
        (binding.dividerEight as TextView).text = addComma(price * quantity) + "원"
        binding.actionText.text = addComma(price * quantity)
        // In noBandPlus the dialog shows both prices plus a badge. It then chooses between the
        // 30000-threshold message and a savings message.
        if(bandPlusState == "noBandPlus") {
            (binding.dividerSix as TextView).text = addComma(price * quantity) + "원"
            // Example: ifPrice 9000 at quantity 1 gives 9000. A null or zero ifPrice gives 0.
            val ifPriceSum = product?.ifPrice?.let { if (it == 0) 0 else it * quantity } ?: 0
            binding.originalPriceText.setText(addComma(ifPriceSum) + "원")
            val leftContainer = binding.optionGroup
            leftContainer.visibility = View.VISIBLE
            val container = binding.badgeImage
            container.visibility = View.VISIBLE
            val rightText = binding.infoRowTwo
            rightText.visibility = View.VISIBLE
            val rightText2 = binding.dividerFour
            rightText2.visibility = View.GONE
            // Example: price 32000 at quantity 1 reaches 30000, so the threshold message shows
            // with no savings amount.
            if(price * quantity >= 30000) {
                showSaveMessage("3만원 이상 구매 시 <b>연회비 0원!</b>")
            }
            else {
                val priceSum = price * quantity
                // The saving is the regular sum minus the ifPrice sum. With 10000 and 9000 it is
                // 1000, which is then formatted with commas into the message.
                val saving = priceSum - ifPriceSum
                // A zero or negative saving hides infoRowTwo, so no message offers a non-positive
                // amount.
                if(saving > 0) {
                    showSaveMessage("<b>밴드플러스</b> 가입하고 <b>" + addComma(saving) + "원 SAVE</b> 해보세요")
                }
                else {
                    val rightText3 = binding.infoRowTwo
                    rightText3.visibility = View.GONE
                }
            }
        }
        else {
            if(bandPlusState == "bandPlus") {
                // bandPrice times quantity. Example: bandPrice 500 at quantity 1 gives 500, which
                // is reported as the amount saved.
                var bandSave = product?.bandPrice?.let { if (it == 0) 0 else it * quantity } ?: 0
                // The init rule already requires a non-zero bandPrice for this state, so only a
                // negative bandPrice reaches the else branch.
                if(bandSave > 0) {
                    val leftContainer2 = binding.optionGroup
                    leftContainer2.visibility = View.GONE
                    val container2 = binding.badgeImage
                    container2.visibility = View.GONE
                    val rightText4 = binding.infoRowTwo
                    rightText4.visibility = View.VISIBLE
                    showSaveMessage("<b>밴드플러스</b>로 총 <b>" + addComma(bandSave) + "원</b> SAVE 하셨어요")
                }
                else {
                    val container3 = binding.infoRowTwo
                    container3.visibility = View.GONE
                }
            }
            else {
                // The "normal" state hides both the option group and the message row, so
                // showSaveMessage output from later price updates stays hidden unless something
                // else shows infoRowTwo.
                val leftContainer3 = binding.optionGroup
                leftContainer3.visibility = View.GONE
                val container4 = binding.infoRowTwo
                container4.visibility = View.GONE
            }
        }

        // Each view is wrapped in IMQAOnClickListener. All except dividerOne get a
        // OptionClickListener bound to this dialog, each with its own index. dividerOne gets
        // ClickHandler(0), which does not receive the dialog.
        binding.dividerThree.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 0), 162))
        // Across the twelve OptionClickListener views, the indexes 0 to 11 each appear exactly
        // once. The second argument to newInstance differs for every view.
        binding.dividerTwo.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 7), 174))
        binding.infoRowThree.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 8), 190))
        binding.ratingText.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 9), 197))
        binding.infoRowTwo.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 10), 201))
        binding.dividerTop.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 11), 211))
        binding.dividerOne.setOnClickListener(IMQAOnClickListener.newInstance(ClickHandler(0), 215))
        binding.image.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 1), 219))
        binding.dividerFive.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 2), 223))
        binding.actionGroup.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 3), 229))
        binding.subtitleText.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 4), 258))
        binding.titleText.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 5), 263))
        binding.infoRowOne.setOnClickListener(IMQAOnClickListener.newInstance(OptionClickListener(this, 6), 274))
    }

    /**
     * Applies a percentage discount to the unit price and writes the result to the views that
     * belong to the current bandPlusState. It is called only from refreshPrices, with the percent
     * of the tier the quantity reached.
     */
    fun showDiscount(percent: Int) {
        val estimateContainer = binding.deliveryText
        estimateContainer.visibility = View.VISIBLE
        val discountText = binding.deliveryText
        // The percent is concatenated as a plain integer, so 10 appears as "(10%)".
        discountText.text = "다다익선 할인(" + percent + "%) 적용"
        if(bandPlusState == "noBandPlus") {
            // In noBandPlus both the regular unit price and ifPrice are discounted. Each result is
            // rounded down to tens per unit, and then multiplied by the quantity.
            val sp = product?.AFTER_PRICE ?: dealProduct?.dealMainPrice ?: 0
            // A missing ifPrice counts as 0, which makes ifPriceTotal 0 and turns the whole
            // discounted total into the shown saving.
            val shippingAmount = product?.ifPrice ?: 0
            // Discounted unit prices are rounded down to tens before multiplying by the quantity
            totalPrice = (sp * (1.0 - (percent / 100.0))).toInt() / 10 * 10 * quantity
            // Example: ifPrice 9000 at 10 percent gives 8100 per unit, and 24300 for 3 units.
            ifPriceTotal = (shippingAmount * (1.0 - (percent / 100.0))).toInt() / 10 * 10 * quantity

            (binding.dividerSix as TextView).text = addComma(totalPrice) + "원"
            binding.originalPriceText.text = addComma(ifPriceTotal) + "원"

            // With animateHint on, a total of 30000 or more shows titleText and hides the hint
            // row. A lower total hides titleText and starts the hint animation.
            if(animateHint) {
                if(totalPrice >= 30000) {
                    val label = binding.titleText
                    label.visibility = View.VISIBLE
                    val container = binding.infoRowThree
                    container.visibility = View.GONE
                } else {
                    val label = binding.titleText
                    label.visibility = View.GONE
                    startHintAnimation()
                }
            }
            val xv = totalPrice
            // Example: unit 12345, ifPrice 9000, 10 percent, quantity 3. That gives totalPrice
            // 33330 and ifPriceTotal 24300. With animateHint on, the threshold message shows. With
            // it off, the message offers 9030.
            if(xv >= 30000 && animateHint) {
                showSaveMessage("3만원 이상 구매 시 <b>연회비 0원!</b>")
            } else {
                // The saving is taken after both discounts, so it can be zero or negative. Unlike
                // onViewCreated, nothing here hides the row in that case.
                showSaveMessage("<b>밴드플러스</b> 가입하고 <b>" + addComma(xv - ifPriceTotal) + "원 SAVE</b> 해보세요")
            }
        } else if(bandPlusState == "bandPlus") {
            // The band plus saving is not discounted. It stays bandPrice times quantity whatever
            // the tier percent is.
            val bandSave = product?.bandPrice?.let { if (it == 0) 0 else it * quantity } ?: 0
            showSaveMessage("<b>밴드플러스</b>로 총 <b>" + addComma(bandSave) + "원</b> SAVE 하셨어요")

            val unitPrice = product?.AFTER_PRICE ?: dealProduct?.dealMainPrice ?: 0

            // Same rounding as the comment in the noBandPlus branch. Example: 12345 at 5 percent
            // gives 11727.75, which becomes 11727, then 11720, then 23440 for 2 units. Only
            // actionText receives it. totalPrice is not updated in this branch.
            val jax = (unitPrice * (1.0 - (percent / 100.0))).toInt() / 10 * 10 * quantity
            binding.actionText.text = addComma(jax)
        } else {
            val unitPrice = product?.AFTER_PRICE ?: dealProduct?.dealMainPrice ?: 0
            // The "normal" state shows the same discounted figure in actionText and leaves
            // totalPrice and ifPriceTotal unchanged.
            val jaz = (unitPrice * (1.0 - (percent / 100.0))).toInt() / 10 * 10 * quantity
            binding.actionText.text = addComma(jaz)
        }
    }

    /**
     * Undoes any tier discount. totalPrice becomes the plain unit-times-quantity sum, and the same
     * views as showDiscount are rewritten for the current bandPlusState. refreshPrices calls it
     * when no tier applies.
     */
    fun resetPrices() {
        val sp = product?.AFTER_PRICE ?: dealProduct?.dealMainPrice ?: 0
        val origSum = sp * quantity
        totalPrice = origSum

        val estimateContainer = binding.deliveryText
        // Hiding deliveryText removes the discount label that showDiscount may have shown for a
        // higher quantity.
        estimateContainer.visibility = View.GONE

        if(bandPlusState == "noBandPlus") {
            // The same 30000 threshold rule as in showDiscount, applied here to the undiscounted
            // total.
            if(animateHint) {
                if(totalPrice >= 30000) {
                    val discountText = binding.titleText
                    discountText.visibility = View.VISIBLE
                    val hintContainer = binding.infoRowThree
                    hintContainer.visibility = View.GONE
                } else {
                    val discountText = binding.titleText
                    discountText.visibility = View.GONE
                    startHintAnimation()
                }
            }

            // Example: ifPrice 9000 at quantity 2 gives 18000, and that value is kept in
            // ifPriceTotal for the message below.
            val ifPriceSum = product?.ifPrice?.let { if (it == 0) 0 else it * quantity } ?: 0
            ifPriceTotal = ifPriceSum
            (binding.dividerSix as TextView).text = addComma(totalPrice) + "원"
            binding.originalPriceText.text = addComma(ifPriceTotal) + "원"

            val xv = totalPrice
            // Example: AFTER_PRICE 10000, ifPrice 9000, quantity 2 gives a saving of 20000 minus
            // 18000, which is 2000. With animateHint on and a total of 30000 or more, the
            // threshold message replaces the savings offer.
            if(xv >= 30000 && animateHint) {
                showSaveMessage("3만원 이상 구매 시 <b>연회비 0원!</b>")
            } else {
                showSaveMessage("<b>밴드플러스</b> 가입하고 <b>" + addComma(xv - ifPriceTotal) + "원 SAVE</b> 해보세요")
            }
        } else if(bandPlusState == "bandPlus") {
            // Recomputed from bandPrice and quantity, the same as in onViewCreated, so the
            // reported saving grows with the quantity.
            val bandSave = product?.bandPrice?.let { if (it == 0) 0 else it * quantity } ?: 0
            showSaveMessage("<b>밴드플러스</b>로 총 <b>" + addComma(bandSave) + "원</b> SAVE 하셨어요")
            // Both the bandPlus and "normal" states show the undiscounted total in actionText,
            // replacing any discounted figure showDiscount wrote there.
            binding.actionText.text = addComma(totalPrice)
        } else {
            binding.actionText.text = addComma(totalPrice)
        }
    }

    /**
     * Every save and threshold message goes through here into binding.discountText. The HTML b
     * tags in the strings become bold spans.
     */
    fun showSaveMessage(msg: String) {
        // The fromHtml overload that takes a flags argument is available from API level 24.
        // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines, which plain
        // inline messages like these do not contain.
        val intnya = Html.FROM_HTML_MODE_LEGACY
        val peng = Html.fromHtml(msg, intnya)
        binding.discountText.text = peng
    }
}
