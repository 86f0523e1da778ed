/*
 * Reads typed values from a private copy of a notification Bundle, fetching every raw value as a
 * string through getParam. getParam falls back from the "gcm.n." key prefix to "gcm.notification."
 * when the short key is absent. The boolean, int and JSON array readers parse that string and give
 * null or false on empty or malformed input, logging a warning with the short prefix stripped from
 * the key. getLocalizedParam builds on them: a literal value wins, otherwise a string resource
 * named by the "_loc_key" parameter is formatted with the "_loc_args" values.
 */
package app.analytics

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import java.util.MissingFormatArgumentException

class NotificationParams(bundle: Bundle) {

    /**
     * Copies the mappings so that later puts or removes on the caller's bundle don't change what
     * this instance reads.
     */
    private val bundle: Bundle = Bundle(bundle)

    fun getBooleanParam(key: String): Boolean {
        val value = getParam(key)
        // Only "1" or a case-insensitive "true" give true; a missing, empty or other value gives
        // false.
        return "1" == value || value.toBoolean()
    }

    fun getIntParam(key: String): Int? {
        val value = getParam(key)
        // A missing or empty value returns null silently; only unparseable text such as "12a" logs
        // a warning.
        if (TextUtils.isEmpty(value)) {
            return null
        }
        return try {
            Integer.parseInt(value)
        } catch (e: NumberFormatException) {
            Log.w(TAG, "Couldn't parse value of ${stripGcmPrefix(key)}($value) into an int")
            null
        }
    }

    fun getJsonArrayParam(key: String): JSONArray? {
        val jsonArrayParam = getParam(key)
        if (TextUtils.isEmpty(jsonArrayParam)) {
            return null
        }
        try {
            return JSONArray(jsonArrayParam)
        } catch (e: JSONException) {
            Log.w(
                TAG,
                "Malformed JSON for key " + stripGcmPrefix(key) + ": " +
                        jsonArrayParam + ", falling back to default",
            )
        }
        return null
    }

    /**
     * Get the Localized message parameter.
     *
     * @return the String which resource key was provided in the [NotificationParams]. If the provided
     * resource is not found, returns null.
     */
    fun getLocalizedParam(resources: Resources, packageName: String, key: String): String? {
        var localizedString = getParam(key)
        if (!TextUtils.isEmpty(localizedString)) {
            return localizedString
        }
        // For example, key "gcm.n.body" with no value looks up "gcm.n.body_loc_key", which
        // getParam may resolve to "gcm.notification.body_loc_key".
        val locKey = getParam("$key$LOC_KEY_SUFFIX")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        // getIdentifier returns 0 when the package has no string resource with that name.
        val resourceId = resources.getIdentifier(locKey, "string", packageName)
        if (resourceId == 0) {
            Log.w(
                TAG,
                stripGcmPrefix(key + LOC_KEY_SUFFIX) + " resource not found: $key" +
                        " Default value will be used.",
            )
            return null
        }
        var args: Array<String?>?
        val locArgsJson: JSONArray? = getJsonArrayParam(key + LOC_ARGS_SUFFIX)
        if (locArgsJson == null) {
            args = null
        } else {
            args = arrayOfNulls(locArgsJson.length())
            for (i in args.indices) {
                // optString turns each element into text, so [3,"x"] becomes "3" and "x".
                args[i] = locArgsJson.optString(i)
            }
        }
        // Without args the resource text is returned unformatted; with too few args for its
        // placeholders, formatting throws and the result becomes null.
        if (args == null) {
            localizedString = resources.getString(resourceId)
        } else {
            try {
                localizedString = resources.getString(resourceId, *args)
            } catch (e: MissingFormatArgumentException) {
                localizedString = null
                Log.w(
                    TAG,
                    "Missing format argument for " + stripGcmPrefix(key) + ": " +
                            args.contentToString() + " Default value will be used.",
                    e,
                )
            }
        }
        return localizedString
    }

    fun copyExtrasForForwarding(): Bundle {
        val destination = Bundle(bundle)
        // Iterates the original bundle's keys while removing from the copy, so the set being
        // iterated is never modified.
        for (key in bundle.keySet()) {
            if (key.startsWith("google.c.a.") || key == "from") {
                continue
            }
            destination.remove(key)
        }
        return destination
    }

    /** Gets the value of the given parameter, returns null if not set.  */
    fun getParam(key: String): String? {
        var key = key
        // The fallback applies only when the exact key is missing, so a present short key always
        // wins.
        if (!bundle.containsKey(key) && key.startsWith(GCM_NOTIFICATION_PREFIX)) {
            key = key.replace(GCM_NOTIFICATION_PREFIX, GCM_MESSAGE_NOTIFICATION_PREFIX)
        }
        return bundle.getString(key)
    }

    companion object {
        private const val TAG = "NotificationParams"
        private const val LOC_KEY_SUFFIX = "_loc_key"
        private const val LOC_ARGS_SUFFIX = "_loc_args"
        private const val GCM_NOTIFICATION_PREFIX = "gcm.n."
        private const val GCM_MESSAGE_NOTIFICATION_PREFIX = "gcm.notification."

        fun isNotificationEvent(bundle: Bundle): Boolean {
            // Applies the same prefix fallback as getParam, but to a raw Bundle without needing an
            // instance.
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString(
                    "gcm.n.e".replace(
                        GCM_NOTIFICATION_PREFIX,
                        GCM_MESSAGE_NOTIFICATION_PREFIX
                    )
                )
        }

        fun stripGcmPrefix(s: String): String {
            // Only the short prefix is removed; "gcm.notification.x" is returned unchanged.
            return if (s.startsWith(GCM_NOTIFICATION_PREFIX)) {
                s.substring(GCM_NOTIFICATION_PREFIX.length)
            } else s
        }
    }
}
