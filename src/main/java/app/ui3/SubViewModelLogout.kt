package app.ui3

import androidx.lifecycle.viewModelScope
import app.session.LogoutCleanup
import com.norronia.mall.viewmodel.SubViewModel
import kotlinx.coroutines.launch

/**
 * Logout from SubActivity's drawer (SubActivityCallback 13): the server's auto-login session, the stored
 * session keys and the cookies (LogoutCleanup), then onDone. A member of SubViewModel in use; it stands
 * here until LogoutCleanup (and the ReceiveValueCallback it passes to CookieManager) is in the build.
 */
fun SubViewModel.logout(onDone: () -> Any?) {
    viewModelScope.launch { LogoutCleanup(this@logout) { onDone() }.run() }
}
