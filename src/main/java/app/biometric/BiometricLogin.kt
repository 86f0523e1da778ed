package app.biometric

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.analytics.BioLoginCallback

/**
 * Shows the system biometric prompt over activity; onSuccess runs on success, onError gets the
 * error message (BioLoginCallback).
 */
fun showBiometricPrompt(activity: FragmentActivity, onSuccess: () -> Any?, onError: (Any?) -> Any?) {
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle("생체 인증 로그인")
        .setNegativeButtonText("취소")
        .build()
    BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), BioLoginCallback(onSuccess, onError))
        .authenticate(promptInfo)
}
