// Stand-in for Firebase Crashlytics' UserMetadata (not served here), under the name app.ui2.TaskRunnable's
// Crashlytics kind gives it: the session's user id and the store its metadata is written to.
package session

import metadata.SessionDataWriter
import java.util.concurrent.atomic.AtomicMarkableReference

class UserSession(@JvmField val dataWriter: SessionDataWriter) {
    @JvmField
    val userIdRef = AtomicMarkableReference<String?>(null, false)
}
