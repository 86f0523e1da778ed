/*
 * Shows SetProduct rows in one of two layouts chosen once for the whole adapter: viewType 0 uses
 * ProductViewHolder and any other value uses SelectedProductViewHolder. Both holders come from
 * SpecialDialogBinding and are filled the same way, with name, comma-formatted price, count and a
 * remaining-stock line. addItem appends a copy of a product unless one with the same opPB_CODE is
 * already listed, in which case it only shows a toast. The listener properties are filled in by
 * the code that owns the adapter.
 */
package app.mall.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ProductViewHolder

import app.binding.SpecialDialogBinding

import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.addComma
import com.norronia.mall.base.log
import com.norronia.mall.base.toast

class ProductAdapter(
    context1: Context,
    list: MutableList<SetProduct>,
    type:Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = context1// 생성자에서 전달받음
    val items: MutableList<SetProduct> = list
    /**
     * Fixed for the whole adapter, so the viewType parameter of onCreateViewHolder is ignored and
     * every row uses the same layout.
     */
    val viewType = type


    // 선언부(클래스 프로퍼티)
    var listener : (() -> Any)? = null
    val itemsLive = MutableLiveData<List<SetProduct>>()
    val countLive = MutableLiveData<Int>()

    fun addItem(item : SetProduct, isAdditionalOption : String){
        log("addItem : " + isAdditionalOption)
        // Duplicates are found by opPB_CODE alone. Adding a product whose code is already listed
        // shows the toast and leaves both items and the view unchanged.
        if (items.any { it.opPB_CODE == item.opPB_CODE }) {
            toast(context, "이미 선택한 옵션 입니다.")
              // 중복된 아이템이면 추가하지 않음
        }else{
            // Only an exact "Y" sets the flag. It is set on the passed item before the copy, so
            // the caller's object changes as well.
            if(isAdditionalOption == "Y") item.isAdditionalOption = true
            items.add(item.copy())
            // The new row is always last: with two rows, an add calls notifyItemInserted(2).
            notifyItemInserted(items.size - 1)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val binding =
                    SpecialDialogBinding.inflate(LayoutInflater.from(parent.context), parent)
                ProductViewHolder(this, binding)

            }

            else -> {
                val binding =
                    SpecialDialogBinding.inflate(LayoutInflater.from(parent.context), parent)
                SelectedProductViewHolder(this, binding)
            }
        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(this.viewType){
            0 ->{
                val binding = (holder as ProductViewHolder).binding
                val item = items[position]
                (binding.nameText as TextView).text = item.name
                (binding.priceText as TextView).text =  "${item.price.toInt().addComma()}원"
                (binding.countText as TextView).text = item.count.toString()

                val leftCountLayout = binding.leftCountLayout as LinearLayout
                // The stock line is hidden for "0", an empty string or the third listed value. Any
                // other value must parse as an Int, or toInt() throws NumberFormatException.
                if (item.leftThisCnt == "0" || item.leftThisCnt == "" || item.leftThisCnt == "1928374") {
                    leftCountLayout.visibility = View.GONE
                }else{
                    leftCountLayout.visibility = View.VISIBLE
                    (binding.leftCountText as TextView).text = "${item.leftThisCnt.toInt().addComma()}개 남음"
                }
            }
            else ->{
                val binding = (holder as SelectedProductViewHolder).binding
                val item = items[position]
                (binding.nameText as TextView).text = item.name
                (binding.priceText as TextView).text =  "${item.price.toInt().addComma()}원"
                (binding.countText as TextView).text = item.count.toString()

                val leftCountLayout = binding.leftCountLayout as LinearLayout
                // Same rule as the first branch; only the order of setting the text and the
                // visibility differs.
                if (item.leftThisCnt == "0" || item.leftThisCnt == "" || item.leftThisCnt == "1928374") {
                    leftCountLayout.visibility = View.GONE
                }else{
                    (binding.leftCountText as TextView).text = "${item.leftThisCnt.toInt().addComma()}개 남음"
                    leftCountLayout.visibility = View.VISIBLE
                }
            }
        }


    }


    /** Called with a row's position when the row is to be removed (CartOptionDialog). */
    var removeListener: ((Int) -> Unit)? = null

    /**
     * Same as assigning removeListener directly, and it replaces any earlier listener.
     */
    fun setListener(listener: (Int) -> Unit) {
        removeListener = listener
    }
}
