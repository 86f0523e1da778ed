/*
 * Pairs an activity result contract with the callback that should receive its output.
 */
package app.launcher

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class ActivityResultRegistration(
    val contract: ActivityResultContract<*, *>,
    val callback: ActivityResultCallback<*>
)
