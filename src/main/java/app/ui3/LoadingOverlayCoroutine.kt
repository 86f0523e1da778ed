package app.ui3

import android.view.View
import kotlinx.coroutines.delay

/**
 * 로딩 이미지를 500ms 동안 보여 준 뒤 숨기고, 당겨서 새로고침 표시를 끈다.
 */
suspend fun runLoadingOverlay(fragment: HomeFragment) {
    val binding = fragment.binding
    binding.image.visibility = View.VISIBLE

    delay(500)

    // Skipped if the coroutine is cancelled during delay, which leaves the image shown.
    fragment.binding.image.visibility = View.GONE
    fragment.binding.swipeRefresh.isRefreshing = false
}
