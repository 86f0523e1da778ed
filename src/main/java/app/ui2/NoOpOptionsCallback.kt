/*
 * An options callback that accepts any name and options and does nothing.
 */
package app.ui2

import com.norronia.mall.base.OptionData

class NoOpOptionsCallback : (String, List<OptionData?>) -> Unit {
    override fun invoke(productName: String, options: List<OptionData?>) {
        // Ignores the selection
    }
}
