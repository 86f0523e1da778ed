// Stand-in for the Airbridge SDK (co.ab180.airbridge.AirbridgeConfig), which no registry serves: the options
// Airbridge.init takes (app name, SDK token, the deferred deep link listener).
package co.ab180.airbridge

class AirbridgeConfig private constructor(
    val appName: String,
    val appToken: String,
    val onDeferredDeeplinkReceiveListener: OnDeferredDeeplinkReceiveListener?,
) {
    class Builder(private val appName: String, private val appToken: String) {
        private var listener: OnDeferredDeeplinkReceiveListener? = null

        fun setOnDeferredDeeplinkReceiveListener(listener: OnDeferredDeeplinkReceiveListener): Builder =
            apply { this.listener = listener }

        fun build(): AirbridgeConfig = AirbridgeConfig(appName, appToken, listener)
    }
}
