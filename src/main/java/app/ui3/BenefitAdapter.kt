/*
 * Shows a list of one-entry string maps as rows of a quantity-discount banner, one row per map.
 * The action code given to the constructor picks both the holder class made in onCreateViewHolder
 * and the branch used in onBindViewHolder, so the two always agree. Both holder classes wrap the
 * same banner binding, and only the first key and first value of each map are read.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerBinding
import java.util.ArrayList

/**
 * items is read by index on every bind. A map with more than one entry shows only the first pair
 * in its own iteration order.
 */
class BenefitAdapter(
    val items: ArrayList<MutableMap<String, String>>,
    actionCode: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set once in init and only read afterwards, which keeps the holder class made in
     * onCreateViewHolder matching the cast in onBindViewHolder.
     */
    private var mActionCode: Int = 0

    init {
        mActionCode = actionCode
    }

    /**
     * Both branches give items.size, so the row count does not depend on the action code.
     */
    override fun getItemCount() = when(mActionCode) {
        0 -> items.size
        else -> items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mActionCode) {
            0 -> {
                val recentItem = items[position]

                // This cast holds only because onCreateViewHolder makes an ItemViewHolder when the
                // action code is 0.
                val itemHolder =
                    holder as BenefitAdapter.ItemViewHolder

                // each item maps a purchase quantity to its discount rate
                val benefit = recentItem.keys.firstOrNull().orEmpty()
                val sale = recentItem.values.firstOrNull().orEmpty()

                // An empty key or value clears both texts, so a recycled row shows no stale
                // values. {"3":"10"} shows "3개 구매 시 " and "10% 할인".
                if (benefit.length > 0 && sale.length > 0) {
                    (itemHolder.binding.quantityText as TextView).text = "${benefit}개 구매 시 "
                    (itemHolder.binding.discountText as TextView).text = "$sale% 할인"
                } else {
                    (itemHolder.binding.quantityText as TextView).text = ""
                    (itemHolder.binding.discountText as TextView).text = ""
                }
            }
            else -> {
                val item = items[position]

                val itemHolder =
                    holder as BenefitAdapter.SubItemViewHolder

                val benefit = item.keys.firstOrNull().orEmpty()
                val sale = item.values.firstOrNull().orEmpty()

                if (benefit.length > 0 && sale.length > 0) {
                    (itemHolder.binding.quantityText as TextView).text = "${benefit}개 구매 시 "
                    (itemHolder.binding.discountText as TextView).text = "$sale% 할인"
                }
            }
        }

    }

    class ItemViewHolder(val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root)

    class SubItemViewHolder(val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * viewType is ignored and the action code alone picks the holder class, so every row of one
     * adapter has the same class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(mActionCode) {
            0 -> {
                ItemViewHolder(
                    BannerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            else -> SubItemViewHolder(
                BannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }
}
