// Stand-in for Firebase Crashlytics' CommonUtils.closeOrLog (not served here), under the name app.ui2.TaskRunnable's
// Crashlytics kind gives it: closes a stream, logging instead of throwing.
package common

import android.util.Log
import java.io.Closeable
import java.io.IOException

object Closeables {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
