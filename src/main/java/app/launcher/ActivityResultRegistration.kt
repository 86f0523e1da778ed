package app.launcher

import contract.ActivityResultContract

/**
 * Pairs a contract with its callback; both are held without type checks.
 */
class ActivityResultRegistration(
    val contract: ActivityResultContract<*, *>,
    val callback: ActivityResultCallback<*>
)
