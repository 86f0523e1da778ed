package app.ui3

import android.view.View
import kotlinx.coroutines.delay

// Shows the loading image briefly, then hides it and ends the swipe refresh.
internal suspend fun hideLoading(tabSpecialFragment : TabSpecialFragment) {
    tabSpecialFragment.binding.image.visibility = View.VISIBLE
    // Keeps the image visible for 500 ms before hiding it; delay suspends the coroutine instead of
    // blocking the thread.
    delay(500)
    tabSpecialFragment.binding.image.visibility = View.GONE
    tabSpecialFragment.binding.swipeRefresh.isRefreshing = false
}
