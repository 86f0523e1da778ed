package app.analytics

import biometric.AuthResult
import callback.Action
import callback.ResultCallback
import com.bumptech.glide.f_2
import com.norronia.mall.base.log

/**
 * Bridges the biometric login result to the two callbacks; onError receives the error text as a
 * String.
 */
class BioLoginCallback(val onSuccess: Action, val onError:ResultCallback) : f_2() {
    // Authentication ended with an error; the message is handed to onError
    override fun u(errString: CharSequence) {
        log("bioLogin : error : ${errString}")
        onError.invoke(errString.toString())
    }

    // Authentication succeeded
    override fun v(result: AuthResult) {
        log("bioLogin : success")
        onSuccess.invoke()
    }

}
