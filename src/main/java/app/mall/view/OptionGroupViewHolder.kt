/*
 * Holds one option group row. When it is created, it rebuilds the adapter's optionMap from opList,
 * keyed by PO_TOP_NAME in list order and keeping only entries whose PO_UPPER_SEQ is set. A click
 * on its header goes to ClickHandler kind 1, which opens or closes this group's dropdown.
 */
package app.mall.view

import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.norronia.mall.databinding.ItemOptionListBinding

import com.norronia.mall.base.OpList
import com.norronia.mall.base.OptionList

import io.ralvotro.mpm.event.IMQAOnClickListener

import java.util.ArrayList
import java.util.LinkedHashMap

class OptionGroupViewHolder(
    val parentAdapter: OptionListAdapter,
    val binding: ItemOptionListBinding
) : RecyclerView.ViewHolder(binding.root as LinearLayout) {

    init {
        val opList = parentAdapter.opList

        // 상위 옵션이 지정된 항목만 그룹 이름별로 모음
        val optionMap = LinkedHashMap<String, ArrayList<OpList>>()

        // Runs for each new holder, so optionMap is replaced every time. A repeated PO_TOP_NAME
        // keeps the later list at the first key's position.
        for (item in opList as List<OptionList>) {
            val filtered = item.OP_LIST.filter { it.PO_UPPER_SEQ != null }
            if (filtered.isNotEmpty()) {
                optionMap[item.PO_TOP_NAME] = ArrayList(filtered)
            }
        }

        parentAdapter.optionMap = optionMap

        (binding.headerLayout as ConstraintLayout).setOnClickListener(IMQAOnClickListener.newInstance(
                ClickHandler(
                    this,
                    1,
                    parentAdapter
                )
            ,31)
            )

    }
}
