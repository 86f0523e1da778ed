// Stand-in for the Airbridge SDK (co.ab180.airbridge.Airbridge), which no registry serves: init, deep links, event
// tracking and the push token. Nothing leaves the device: events and the token are kept in memory, where tests
// read them (trackedEvents, pushToken).
// - getDeeplink hands the Intent's data Uri (when it has one) to the callback, at once, and says whether it did.
// - A deferred deep link (one the SDK learns of from its server after an install) comes in through
//   receiveDeferredDeeplink: the listener set in AirbridgeConfig decides, and when it says so the link is opened.
package co.ab180.airbridge

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.Collections

object Airbridge {

    /** Callback of getDeeplink: the deep link as a string, or why there is none. */
    interface DeeplinkCallback {
        fun onSuccess(deeplink: String)

        fun onFailure(message: String)
    }

    /** One tracked event, as trackEvent got it. */
    data class TrackedEvent(
        val category: String,
        val action: String?,
        val label: String?,
        val value: Any?,
        val customAttributes: Map<String, Any?>?,
        val semanticAttributes: Map<String, Any?>?,
    )

    private var context: Context? = null
    private var config: AirbridgeConfig? = null
    private val events = Collections.synchronizedList(ArrayList<TrackedEvent>())

    /** The events tracked so far, oldest first. */
    @JvmStatic
    val trackedEvents: List<TrackedEvent>
        get() = synchronized(events) { events.toList() }

    /** The last push token registered. */
    @JvmStatic
    @Volatile
    var pushToken: String? = null
        private set

    @JvmStatic
    fun init(app: Application, config: AirbridgeConfig) {
        this.context = app
        this.config = config
    }

    @JvmStatic
    fun getDeeplink(intent: Intent, callback: DeeplinkCallback): Boolean {
        val uri = intent.data ?: return false
        callback.onSuccess(uri.toString())
        return true
    }

    @JvmStatic
    fun getDeeplink(intent: Intent, callback: AirbridgeCallback<Uri>): Boolean {
        val uri = intent.data ?: return false
        callback.onSuccess(uri)
        callback.onComplete()
        return true
    }

    /** The value may be a number or a string; the attributes are maps (SemanticAttributes is one). */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        category: String,
        action: String? = null,
        label: String? = null,
        value: Any? = null,
        customAttributes: Map<String, Any?>? = null,
        semanticAttributes: Map<String, Any?>? = null,
    ) {
        events.add(
            TrackedEvent(category, action, label, value, customAttributes?.toMap(), semanticAttributes?.toMap())
        )
    }

    @JvmStatic
    fun registerPushToken(token: String) {
        pushToken = token
    }

    /**
     * A deferred deep link arrives: asks the listener of init's config, and opens the link when it says so (or
     * when there is no listener). Returns whether the link was opened.
     */
    @JvmStatic
    fun receiveDeferredDeeplink(uri: Uri): Boolean {
        val context = this.context ?: return false
        val listener = config?.onDeferredDeeplinkReceiveListener
        if (listener != null && !listener.shouldLaunchReceivedDeferredDeeplink(uri)) return false
        context.startActivity(
            Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return true
    }
}
