/*
 * Turns messages posted by the login screen's web page into Braze calls. Each branch picks
 * messages by a plain substring test on the raw text, so one message can reach both the custom
 * event path and an attribute path. A message with brazeCustomAttributes and sign_up_date is
 * parsed here: the Braze user may be switched to the external id, and then profile fields are set
 * on the current user. Other attribute messages go to BrazeEvents.updateUserAttributes.
 */
package app.ui3

import android.webkit.JavascriptInterface

import app.analytics.BrazeEvents

import com.braze.Braze
import com.braze.enums.Gender
import com.braze.enums.Month
import com.norronia.mall.base.log
import com.norronia.mall.view.LoginActivity

import org.json.JSONObject

class BrazeLoginBridge(private val activity: LoginActivity) {

    /**
     * The annotation lets JavaScript in a WebView that has this object attached call the method
     * with a string argument.
     */
    @JavascriptInterface
    fun postMessage(data: String) {
        log("login braze : $data")
        if (data.contains("brazeCustomEvents")) {
            BrazeEvents.logWebCustomEvent(activity, data)
        }

        if (data.contains("brazeCustomAttributes") && data.contains("sign_up_date")) {
            // Text that is not valid JSON becomes an empty object, so none of the keys read below
            // are found.
            val obj = try {
                JSONObject(data)
            } catch (e: Exception) {
                JSONObject()
            }

            val external_id = BrazeEvents.getStringOrEmpty(obj, "external_id")
            val first_name = BrazeEvents.getStringOrEmpty(obj, "first_name")
            val email = BrazeEvents.getStringOrEmpty(obj, "email")
            val language = BrazeEvents.getStringOrEmpty(obj, "Language")
            val gender = BrazeEvents.getStringOrEmpty(obj, "gender")
            val dateOfBirth = BrazeEvents.getStringOrEmpty(obj, "dateOfBirth")
            val lmsAdvertiseAllow = BrazeEvents.getStringOrEmpty(obj, "lms_advertise_allow")
            val emailAdvertiseAllow = BrazeEvents.getStringOrEmpty(obj, "email_advertise_allow")
            val sign_up_date = BrazeEvents.getStringOrEmpty(obj, "sign_up_date")

            // The user is switched before currentUser is read, so the fields below go to that
            // user; with no id they go to whichever user Braze already has.
            if (external_id.isNotEmpty()) {
                Braze.getInstance(activity).changeUser(external_id)
            }

            Braze.getInstance(activity).currentUser?.let { user ->
                if (gender.isNotEmpty()) {
                    // Only "M" and "F" map to a gender; any other value leaves the stored gender
                    // as it was.
                    when (gender) {
                        "M" -> user.setGender(Gender.MALE)
                        "F" -> user.setGender(Gender.FEMALE)
                        else -> {}
                    }
                }
                // Expects the date of birth as yyyy-MM-dd
                if (dateOfBirth.length == 10 &&
                    dateOfBirth.count { it == '-' } == 2
                ) {
                    // For "1990-07-15" the parts are "1990", "07" and "15", giving 1990, JULY and
                    // 15. For "1990-7-015" the length and dash count still pass, but the month "7"
                    // matches no case, so no date is set.
                    val parts = dateOfBirth.split("-")
                    val year = parts[0].toIntOrNull()
                    val month = when (parts[1]) {
                        "01" -> Month.JANUARY
                        "02" -> Month.FEBRUARY
                        "03" -> Month.MARCH
                        "04" -> Month.APRIL
                        "05" -> Month.MAY
                        "06" -> Month.JUNE
                        "07" -> Month.JULY
                        "08" -> Month.AUGUST
                        "09" -> Month.SEPTEMBER
                        "10" -> Month.OCTOBER
                        "11" -> Month.NOVEMBER
                        "12" -> Month.DECEMBER
                        else -> null
                    }
                    val day = parts[2].toIntOrNull()
                    if (year != null && month != null && day != null) {
                        user.setDateOfBirth(year, month, day)
                    }
                }
                // Each field is written only when it is non-empty, so a key missing from the
                // message leaves the value Braze already holds.
                if (sign_up_date.isNotEmpty()) {
                    user.setCustomUserAttribute("sign_up_date", sign_up_date)
                }
                if (first_name.isNotEmpty()) {
                    user.setFirstName(first_name)
                }
                if (email.isNotEmpty()) {
                    user.setEmail(email)
                }
                if (language.isNotEmpty()) {
                    user.setLanguage(language)
                }
                if (lmsAdvertiseAllow.isNotEmpty()) {
                    user.setCustomUserAttribute("lms_advertise_allow", lmsAdvertiseAllow)
                }
                if (emailAdvertiseAllow.isNotEmpty()) {
                    user.setCustomUserAttribute("email_advertise_allow", emailAdvertiseAllow)
                }
            }
        }

        // This is the opposite of the sign_up_date test above, so every attribute message takes
        // exactly one of the two paths.
        if (data.contains("brazeCustomAttributes") && !data.contains("sign_up_date")) {
            BrazeEvents.updateUserAttributes(activity, data)
        }
    }
}
