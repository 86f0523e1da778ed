// Stand-in for the Airbridge SDK (co.ab180.airbridge.OnDeferredDeeplinkReceiveListener), which no registry serves:
// asked, when a deferred deep link arrives, whether Airbridge should open it.
package co.ab180.airbridge

import android.net.Uri

interface OnDeferredDeeplinkReceiveListener {
    fun shouldLaunchReceivedDeferredDeeplink(uri: Uri?): Boolean
}
