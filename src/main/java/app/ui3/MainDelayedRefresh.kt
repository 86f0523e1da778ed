package app.ui3

import com.norronia.mall.view.MainActivity
import kotlinx.coroutines.delay

// 2.5초의 딜레이 후 설정을 다시 불러옴
suspend fun MainDelayedRefresh(activity: MainActivity) {
    // Suspends without blocking, so loadSettings runs 2.5 seconds later on the caller's
    // dispatcher.
    delay(2500)
    activity.loadSettings()
}
