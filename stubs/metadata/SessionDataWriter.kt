// Stand-in for Firebase Crashlytics' metadata store (MetaDataStore and its FileStore; not served here), under the
// names app.ui2.TaskRunnable's Crashlytics kind gives them: each session's metadata files live in a folder of
// their own under the store's root.
package metadata

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.nio.charset.Charset

class SessionDataWriter(@JvmField val files: Files) {

    class Files(private val root: File) {
        fun sessionFile(sessionId: String, filename: String): File = File(File(root, sessionId).apply { mkdirs() }, filename)
    }

    /** Writes the keys as one JSON object into the session's keys (or internal-keys) file. */
    fun writeKeyValues(sessionId: String, keys: Map<String, String?>, isInternal: Boolean) {
        val file = files.sessionFile(sessionId, if (isInternal) "internal-keys" else "keys")
        try {
            file.writeText(JSONObject(keys).toString(), CHARSET)
        } catch (e: Exception) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e)
            deleteQuietly(file)
        }
    }

    companion object {
        @JvmField
        val CHARSET: Charset = Charsets.UTF_8

        @JvmStatic
        fun deleteWithLog(file: File, message: String) {
            if (file.exists() && file.delete()) Log.i("FirebaseCrashlytics", "Deleted file ${file.name}: $message")
        }

        /** The rollouts as {"rolloutsState": [...]}, each rollout by its string form. */
        @JvmStatic
        fun serializeRollouts(rollouts: List<*>): String =
            JSONObject().put("rolloutsState", JSONArray(rollouts.map { it.toString() })).toString()

        @JvmStatic
        fun deleteQuietly(file: File) {
            file.delete()
        }
    }
}
