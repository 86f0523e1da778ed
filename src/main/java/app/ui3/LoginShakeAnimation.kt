package app.ui3

import android.widget.ImageView
import com.norronia.mall.view.LoginActivity
import com.google.android.gms.internal.measurement.C1_2
import kotlinx.coroutines.delay

// Shakes the image left and right, then returns it to its resting position
suspend fun shakeLoginButton(activity: LoginActivity) {
    // Must run in a coroutine. Each 100 ms delay matches the 100L passed to the call before it,
    // and the sequence ends at 0.0f.
    C1_2.r(activity.binding.loginLayout.loginButton as ImageView, -10.0f, 100L)
    delay(100L)
    C1_2.r(activity.binding.loginLayout.loginButton as ImageView, 10.0f, 100L)
    delay(100L)
    C1_2.r(activity.binding.loginLayout.loginButton as ImageView, -10.0f, 100L)
    delay(100L)
    C1_2.r(activity.binding.loginLayout.loginButton as ImageView, 10.0f, 100L)
    delay(100L)
    C1_2.r(activity.binding.loginLayout.loginButton as ImageView, 0.0f, 100L)
}
