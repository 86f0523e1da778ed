package app.analytics

import androidx.biometric.BiometricPrompt
import com.norronia.mall.base.log

/**
 * Bridges the biometric login result to the two callbacks; onError receives the error text as a
 * String.
 */
class BioLoginCallback(val onSuccess: () -> Any?, val onError:(Any?) -> Any?) : BiometricPrompt.AuthenticationCallback() {
    // Authentication ended with an error; the message is handed to onError
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        log("bioLogin : error : ${errString}")
        onError.invoke(errString.toString())
    }

    // Authentication succeeded
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        log("bioLogin : success")
        onSuccess.invoke()
    }

}
