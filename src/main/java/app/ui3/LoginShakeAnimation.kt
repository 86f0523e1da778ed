/*
 * Rocks the login button through -10, 10, -10 and 10 degrees and back to 0. It must be called from
 * a coroutine, and it throws if loginButton is not an ImageView.
 */
package app.ui3

import android.widget.ImageView
import com.norronia.mall.view.LoginActivity
import kotlinx.coroutines.delay

// Shakes the image left and right, then returns it to its resting position
suspend fun shakeLoginButton(activity: LoginActivity) {
    (activity.binding.loginLayout.loginButton as ImageView).animate().rotation(-10.0f).setDuration(100L)
    // Each 100 ms delay matches the 100 ms animation, so each swing finishes before the next one
    // starts, about half a second in total.
    delay(100L)
    (activity.binding.loginLayout.loginButton as ImageView).animate().rotation(10.0f).setDuration(100L)
    delay(100L)
    (activity.binding.loginLayout.loginButton as ImageView).animate().rotation(-10.0f).setDuration(100L)
    delay(100L)
    (activity.binding.loginLayout.loginButton as ImageView).animate().rotation(10.0f).setDuration(100L)
    delay(100L)
    (activity.binding.loginLayout.loginButton as ImageView).animate().rotation(0.0f).setDuration(100L)
}
