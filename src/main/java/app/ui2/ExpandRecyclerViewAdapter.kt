package app.ui2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norronia.mall.R
import com.norronia.mall.base.DealProductA
import com.norronia.mall.base.OpPrList
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.addComma

/**
 * The rows of OptionCartDialog's expanding lists: a product's required or additional options
 * (OpPrList, the tapped row goes to handler as a SetProduct, ResultHandler) or a deal's items
 * (DealProductA, the tapped row goes to handler with its option groups and position,
 * SubActivityHandler2 kind 2). A sold-out row shows "(품절)" and is handed on marked sold out.
 */
class ExpandRecyclerViewAdapter(val items: List<*>, val handler: Any) :
    RecyclerView.Adapter<ExpandRecyclerViewAdapter.RowViewHolder>() {

    /** The highlighted row (ClickRouter clears it), NO_POSITION for none. */
    var selectedPosition = RecyclerView.NO_POSITION

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tv_expand_option_name)
        val priceText: TextView = view.findViewById(R.id.tv_expand_option_price)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_expand_option, parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = rowOf(position)
        val soldOut = row.soldOutYN == "Y"
        holder.nameText.text = if (soldOut) "${row.name}(품절)" else row.name
        holder.nameText.setTextColor(if (soldOut) Color.parseColor("#B3B3B3") else Color.BLACK)
        holder.priceText.text = "${addComma(row.price.toIntOrNull() ?: 0)}원"
        holder.itemView.setOnClickListener {
            val item = items[position]
            @Suppress("UNCHECKED_CAST")
            if (item is DealProductA) (handler as (Any?, Any?, Any?) -> Any?).invoke(rowOf(position), item.optionList, position)
            else (handler as (Any?) -> Any?).invoke(rowOf(position))
        }
    }

    /** The row as the cart keeps it (a fresh copy on each call). */
    private fun rowOf(position: Int): SetProduct = when (val item = items[position]) {
        is OpPrList -> SetProduct(item.OP_NAME, item.OPTION_PRICE.toString(), item.OPTION_PRICE.toString(), 1,
            if (item.SOLD_OUT_YN == "Y") "Y" else "N", item.OP_SEQ, item.OP_SEQ, item.OP_PB_CODE ?: "",
            item.LEFT_CNT.toString(), item.MAX_CNT.toString())
        is DealProductA -> SetProduct(item.PB_NM, item.PRICE, item.PRICE, 1,
            if (item.SOLD_OUT_YN == "Y") "Y" else "N", "", "", item.PB_CODE, item.leftThisCnt, item.maxThisCnt)
        else -> throw IllegalArgumentException("not an option row: $item")
    }
}
