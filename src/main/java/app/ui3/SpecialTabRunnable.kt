/*
 * Starts a loading state shared by a TabSpecialFragment and its activity when type is 0, and ends
 * it for any other type.
 */
package app.ui3

import android.view.View

class SpecialTabRunnable(private val owner: TabSpecialFragment, private val type: Int) : Runnable {

    override fun run() {
        if (type == 0) {
            owner.tabSpecialActivity.run {
                binding.loadingView.visibility = View.VISIBLE
                // Fragment.tag is nullable, and a null tag becomes the string "null" here.
                owner.viewModel.selectedTab = owner.tag.toString()
                owner.viewModel.isRefreshing = true
                owner.isTabLoaded = true
                // TabSpecialAction type 1 runs at once when already on the UI thread; otherwise it
                // is queued.
                runOnUiThread(TabSpecialAction(owner.tabSpecialActivity, 1))
                owner.binding.root.visibility = View.GONE
                owner.binding.swipeRefresh.isEnabled = false
            }
        } else {
            // Undoes the type 0 branch except for the fragment root, which stays hidden.
            owner.tabSpecialActivity.run {
                binding.loadingView.visibility = View.GONE
                owner.viewModel.selectedTab = ""
                owner.viewModel.isRefreshing = false
                owner.isTabLoaded = false
                owner.binding.swipeRefresh.isEnabled = true
            }
        }
    }
}
