/*
 * One RecyclerView adapter serves three kinds of list, chosen by the constructor that ran and
 * recorded in viewType. items and source swap roles by mode. For viewType 0, source is the
 * ProductFragment whose model holds the rows, and items is the URL callback. For 2, source holds
 * the OpPrList rows and items the callback. For 1, items holds the DealProductA rows and source a
 * SubActivityHandler2. getItemCount, onCreateViewHolder and onBindViewHolder each branch on
 * viewType to find the rows and the matching holder, and row clicks are wrapped in
 * IMQAOnClickListener.
 */
package app.ui2

import dialogs.ProductFragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mall.view.ClickHandler
import app.ui3.SubActivityHandler2
import com.norronia.mall.R
import com.norronia.mall.base.Const
import com.norronia.mall.base.DealProductA
import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.base.OpPrList
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.addComma
import com.norronia.mall.databinding.ItemBottomSpecialBinding
import io.ralvotro.mpm.event.IMQAOnClickListener
import popup.PopupBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds either a callback or the DealProductA list, depending on the constructor; because it
     * is typed Any, every reader casts it according to viewType.
     */
    val items: Any
    @JvmField val source: Any

    // 0: 하단 목록, 1: DealProductA 목록, 그 외: OpPrList 목록
    val viewType: Int

    // 1. BottomList용 생성자
    constructor(fragment: ProductFragment, cb: (String) -> Any?) {
        viewType = 0
        source = fragment
        // ItemClickListener reads this callback back and invokes it with the tapped row's full
        // URL.
        items = cb
    }

    // 2. OpPrList용 생성자
    constructor(adp: ArrayList<OpPrList>, cb: (Any?) -> Unit) {
        // Any viewType other than 0 and 1 takes the OpPrList branches, so the value 2 works
        // through the else cases.
        viewType = 2
        source = adp
        items = cb
    }

    // 3. DealProductA 리스트용
    constructor(list: List<DealProductA>, handler: SubActivityHandler2) {
        viewType = 1
        items = list
        source = handler
    }

    override fun getItemCount(): Int {

        return when (viewType) {
            // The fragment's model is read on every call, so the count follows whatever list the
            // fragment holds at that moment.
            0 -> ((source as ProductFragment).model as List<*>).size
            1 -> (items as List<*>).size
            else -> (source as List<*>).size
        }
    }

    /**
     * Every row in one adapter gets the same holder type, because the choice depends on viewType
     * and the itemType argument is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                BannerItemViewHolder(
                    this, ItemBottomSpecialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            1 -> {
                CouponViewHolder(
                    this, PopupBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }

            else -> {
                SearchViewHolder(
                    this, PopupBinding.inflate(LayoutInflater.from(parent.context), parent)
                )
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewType) {
            0 -> {
                val viewHolder = viewHolder as BannerItemViewHolder
                val adp = viewHolder.owner
                val bind = viewHolder.binding


                val data = (adp.source as ProductFragment).model as List<DefaultItemData>

                // Const.IMAGE_URL is prefixed to the row's image path, just as Const.BASE_URL is
                // prefixed to its url on click.
                com.bumptech.glide.Glide.with(bind.iv.context)
                    .load(Const.IMAGE_URL + data[position].image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .into(bind.iv)

                bind.tv.text = data[position].title

                // The listener captures the position at bind time and uses it to index the
                // fragment model when the row is tapped.
                bind.root.setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ItemClickListener(adp, adp.source as ProductFragment, position), 120
                    )
                )
            }

            1 -> {
                val viewHolder = viewHolder as CouponViewHolder
                val adp = viewHolder.owner
                val bind = viewHolder.binding
                val list = items as List<DealProductA>

                list[position].let {
                    // PRICE goes into SetProduct unchanged as both price fields, while the label
                    // shows PRICE.toInt() passed through addComma.
                    val realPrice = it.PRICE

                    // When the image is empty or missing, any pending Glide load is cleared before
                    // the placeholder is set, so a recycled row does not show the previous
                    // product's image.
                    if (!it.productImage.isNullOrEmpty()) {
                        com.bumptech.glide.Glide.with(bind.productImageView.context).load(it.productImage)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.no_product)
                            .error(R.drawable.no_product)
                            .skipMemoryCache(true)
                            .into(bind.productImageView)
                    } else {
                        com.bumptech.glide.Glide.with(bind.productImageView.context).clear(bind.productImageView)
                        bind.productImageView.setImageResource(R.drawable.no_product)
                    }


                    // Sold-out rows add a marker to the name and show soldOutView; the else branch
                    // hides it again, which recycled holders need.
                    if (it.SOLD_OUT_YN == "Y") {
                        bind.nameText.text = "${it.PB_NM} (품절)"
                        bind.soldOutView.visibility = View.VISIBLE
                    } else {
                        bind.soldOutView.visibility = View.GONE
                        bind.nameText.text = it.PB_NM.toString()
                    }

                    bind.priceText.text = "${it.PRICE.toInt().addComma()}원"

                    // Quantity starts at 1, and the row's stock and per-order limits are passed
                    // through; ProductOptionClickListener receives this SetProduct together with
                    // the row and its position.
                    val ls = SetProduct(
                        it.PB_NM.toString(),
                        realPrice,
                        realPrice,
                        1,
                        it.SOLD_OUT_YN,
                        "",
                        "",
                        it.PB_CODE,
                        it.leftThisCnt,
                        it.maxThisCnt,
                        false,
                    )

                    bind.itemLayout.setOnClickListener(
                        IMQAOnClickListener.newInstance(
                            ProductOptionClickListener(adp, ls, it, position), 591
                        )
                    )
                }
            }

            else -> {
                val viewHolder = viewHolder as SearchViewHolder
                val adp = viewHolder.owner
                val bind = viewHolder.binding
                val list = source as List<OpPrList>

                list[position].let {

                    it.productImage.orEmpty().let { url ->
                        if (url.isNotEmpty()) {
                            com.bumptech.glide.Glide.with(bind.productImageView.context).load(it.productImage)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.no_product)
                                .error(R.drawable.no_product)
                                .skipMemoryCache(true)
                                .into(bind.productImageView)
                        } else {
                            com.bumptech.glide.Glide.with(bind.productImageView.context).clear(bind.productImageView)
                            bind.productImageView.setImageResource(R.drawable.no_product)
                        }
                    }

                    // For sold-out options, the price and stock labels are hidden. Otherwise each
                    // label shows only when its value is nonzero: OPTION_PRICE 0 hides the price,
                    // and LEFT_CNT 5 shows "5개 남음".
                    if (it.SOLD_OUT_YN == "Y") {
                        bind.nameText.text = "${it.OP_NAME} (품절)"
                        bind.soldOutView.visibility = View.VISIBLE

                        bind.priceText.visibility = View.GONE
                        bind.leftCountText.visibility = View.GONE
                    } else {
                        bind.soldOutView.visibility = View.GONE
                        bind.nameText.text = it.OP_NAME.toString()
                        if (it.OPTION_PRICE != 0) {
                            bind.priceText.text = "${it.OPTION_PRICE.addComma()}원"
                            bind.priceText.visibility = View.VISIBLE
                        } else {
                            bind.priceText.visibility = View.GONE
                        }

                        if (it.LEFT_CNT != 0) {
                            bind.leftCountText.text = "${it.LEFT_CNT.addComma()}개 남음"
                            bind.leftCountText.visibility = View.VISIBLE
                        } else {
                            bind.leftCountText.visibility = View.GONE
                        }
                    }

                    // Numeric option fields become strings here, and a null OP_PB_CODE becomes an
                    // empty string.
                    val ls = SetProduct(
                        it.OP_NAME,
                        it.OPTION_PRICE.toString(),
                        it.OPTION_PRICE.toString(),
                        1,
                        it.SOLD_OUT_YN,
                        "",
                        "",
                        it.OP_PB_CODE ?: "",
                        it.LEFT_CNT.toString(),
                        it.MAX_CNT.toString(),
                        false,
                    )

                    bind.itemLayout.setOnClickListener(
                        IMQAOnClickListener.newInstance(
                            ClickHandler(adp, 5, ls), 541
                        )
                    )
                }
            }
        }
    }
}
