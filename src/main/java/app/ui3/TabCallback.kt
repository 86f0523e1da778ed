package app.ui3

import com.norronia.mall.base.Const

/**
 * Reacts to dialog results for TabSpecialFragment. Mode 0 expects a Boolean and acts only when it
 * is false: it sets pendingHome and navigates to Const.HOME_URL, while true does nothing. Every
 * other mode treats result as a URL string and passes it to moveUrl.
 */
internal class TabCallback(private val tabSpecialFragment : TabSpecialFragment, private val callback: Int) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        when (this.callback) {
            0 -> {
                if (!(result as Boolean)) {
                    tabSpecialFragment.viewModel.pendingHome = true
                    tabSpecialFragment.navigateTo(Const.HOME_URL)
                }
            }
            1 -> {
                tabSpecialFragment.tabSpecialActivity.moveUrl(result as String)
            }
            else -> {
                tabSpecialFragment.tabSpecialActivity.moveUrl(result as String)
            }
        }
        return Unit
    }
}
