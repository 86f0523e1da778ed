/*
 * Shows one row per option group, titled with the group's key and holding a nested list of that
 * group's options, built with OptionDetailAdapter and an OptionCallback that points back at this
 * adapter and the row's holder. The row count comes from opList, but keys and option lists come
 * from data, which must be assigned before the first bind. Only the row whose position equals
 * selectedPosition shows its detail list and has its button turned. The lists expanded,
 * selectedTexts and opItems are sized to opList and hold one default entry per position.
 */
package app.mall.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norronia.mall.base.OpList
import com.norronia.mall.databinding.ItemOptionListBinding

class OptionListAdapter(
    val opList: List<*>,
    val listener: (Any?, Any?) -> Any?
) : RecyclerView.Adapter<OptionGroupViewHolder>() {

    /**
     * -1 matches no row, so every group starts collapsed.
     */
    var selectedPosition = -1 // 현재 펼쳐진 position
    val expanded = ArrayList<Boolean>(opList.size).apply {
        repeat(opList.size) { add(false) } // 기본값 false
    }
    val selectedTexts = ArrayList<String>(opList.size).apply {
        repeat(opList.size) { add("") }
    }
    val opItems = ArrayList<OpList>(opList.size).apply {
        repeat(opList.size) { add(OpList("","","","")) }
    }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so binding a row
     * needs data set first.
     */
    lateinit var data: Map<String, List<OpList>>

    /** The option groups by name, as OptionGroupViewHolder collects them: the same as data. */
    var optionMap: Map<String, List<OpList>>
        get() = data
        set(value) { data = value }

    override fun getItemCount() = opList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionGroupViewHolder {
        val binding =
            ItemOptionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionGroupViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: OptionGroupViewHolder, position: Int) {
        // Rows map to groups by the map's iteration order, so data needs at least opList.size
        // entries or elementAt throws.
        val key = data.keys.elementAt(position)
        val optionInfo = "옵션($key)을 선택해주세요"
        with(holder.binding) {
            textView01.text = optionInfo

            val optionDetailList = data.values.elementAt(position)
            layoutDetail01.apply {
                // The detail list gets a fresh adapter on every bind, so per-group option state is
                // rebuilt from data each time.
                removeAllViews()

                adapter = OptionDetailAdapter(
                    this@OptionListAdapter,
                    optionDetailList,
                    position,
                    OptionCallback(this@OptionListAdapter, 0, holder)
                )

                layoutManager = LinearLayoutManager(root.context)

                // 현재 펼쳐져 있는지 판별
                val isExpanded = position == selectedPosition

                // Inside apply this names the detail list itself, so the whole nested list is
                // hidden for collapsed rows.
                layoutDetail01.isVisible = isExpanded
                if (isExpanded) {
                    layoutBtn01.rotation = 180f
                } else {
                    layoutBtn01.rotation = 0f
                }
            }
        }
    }
}
