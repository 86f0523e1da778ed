/*
 * Stores isMarketingPushEnable as true; the key and value are fixed in the class, not passed in.
 */
package app.session

import com.norronia.mall.viewmodel.SubViewModel

class SaveBooleanFlag(
    private val viewModel: SubViewModel
) {
    private val key: String = "isMarketingPushEnable"
    private val value: Boolean = true

    suspend fun run() {
        viewModel.repository.saveData(key, value)
    }
}
