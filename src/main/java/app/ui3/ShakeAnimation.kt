package app.ui3

import android.widget.ImageView
import com.norronia.mall.view.SpecialActivity
import com.google.android.gms.internal.measurement.C1_2
import kotlinx.coroutines.delay

// Tilts the icon left and right a few times, then returns it to rest.
suspend fun ShakeAnimation(activity: SpecialActivity) {
    // Each wait equals the 100 ms passed before it, so four waits total 400 ms.
    C1_2.r(activity.binding.topLayout.iconView as ImageView, -10.0f, 100L)
    delay(100L)
    C1_2.r(activity.binding.topLayout.iconView as ImageView, 10.0f, 100L)
    delay(100L)
    C1_2.r(activity.binding.topLayout.iconView as ImageView, -10.0f, 100L)
    delay(100L)
    C1_2.r(activity.binding.topLayout.iconView as ImageView, 10.0f, 100L)
    delay(100L)
    // Ends at 0.0f so the icon rests upright.
    C1_2.r(activity.binding.topLayout.iconView as ImageView, 0.0f, 100L)
}
