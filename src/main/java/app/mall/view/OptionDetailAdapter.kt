/*
 * Lists the choices of one option group as rows. A row whose PO_USE_YN is "Y" shows its name in
 * the default text colour, and a click passes its label and option to a BuyOptionCallback together
 * with the holder's adapter and that adapter's parent. Any other row shows a sold-out suffix in
 * grey. The default colour is taken from the first created view and restored at each bind, so a
 * recycled row that was grey gets its normal colour back.
 */
package app.mall.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.BannerBinding

import com.norronia.mall.R
import com.norronia.mall.base.OpList

import io.ralvotro.mpm.event.IMQAOnClickListener

class OptionDetailAdapter(
    val parentAdapter: OptionListAdapter,
    val options: List<OpList>,
    val groupIndex: Int,
    callback: OptionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val callback: (Any?, Any?, Any?) -> Any = callback
    /**
     * Null until the first onCreateViewHolder; while it is null, onBindViewHolder leaves the text
     * colour unchanged.
     */
    private var defaultTextColors: ColorStateList? = null


    override fun getItemCount(): Int = options.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_option_detail, parent, false)
            val layout = view as ConstraintLayout
            // findChildViewById gives null when the layout lacks text_option, and that case fails
            // at once with the resource name in the message.
            val optionText = ViewBindings.findChildViewById(view, R.id.text_option) as TextView?
            if (optionText == null) {
                val resourceName = view.resources.getResourceName(R.id.text_option)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            defaultTextColors = optionText.textColors
            val binding = BannerBinding(layout, layout, optionText, 24)
            return OptionViewHolder(this, binding)


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]
        // A null PO_NAME shows as an empty label, or as only the "(품절)" suffix when the option is
        // sold out.
        val label = option.PO_NAME ?: ""
        // Only an exact "Y" counts as usable; null, "N" or a lowercase "y" all mark the option as
        // sold out.
        val isUseText = option.PO_USE_YN == "Y"


            holder as OptionViewHolder

            // Only options with PO_USE_YN "Y" get a click listener. Any other value shows the
            // sold-out suffix in grey (#B3B3B3), and the click listener is cleared for that option.
            if (isUseText) {
                (holder.binding.optionText as TextView).text = label
                // Holders are recycled, so without this reset a row once bound as sold out would
                // keep the grey colour.
                defaultTextColors?.let { (holder.binding.optionText as TextView).setTextColor(it) }
                (holder.binding.container as ConstraintLayout).setOnClickListener(IMQAOnClickListener.newInstance(
                        BuyOptionCallback(
                            holder.parentAdapter, label, option, holder.parentAdapter.parentAdapter
                        )
                    ,170))
            } else {
                (holder.binding.optionText as TextView).text = "$label(품절)"
                (holder.binding.optionText as TextView).setTextColor(Color.parseColor("#B3B3B3"))
                (holder.binding.container as ConstraintLayout).setOnClickListener(null)

            }

    }



}
