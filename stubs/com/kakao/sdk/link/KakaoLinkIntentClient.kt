// Stand-in for the Kakao SDK v2 (com.kakao.sdk.link.KakaoLinkIntentClient), which no registry serves: whether
// KakaoTalk can take a share, and the share Intent for it. Its shared instance is the project's KakaoLinkIntentClientHolder.
package com.kakao.sdk.link

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.kakao.sdk.link.model.ValidationResult

class KakaoLinkIntentClient {

    /** True when KakaoTalk is installed, the app that opens kakaolink://send. */
    fun isKakaoLinkAvailable(context: Context): Boolean =
        try {
            context.packageManager.getPackageInfo(KAKAOTALK_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** The Intent that hands the checked template to KakaoTalk. */
    fun linkIntent(
        context: Context,
        appKey: String,
        validationResult: ValidationResult,
    ): Intent {
        val appVersion = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val uri = Uri.Builder().scheme("kakaolink").authority("send")
            .appendQueryParameter("appkey", appKey)
            .apply { appVersion?.let { appendQueryParameter("appver", it) } }
            .appendQueryParameter("linkver", LINK_VERSION)
            .appendQueryParameter("template_id", validationResult.templateId.toString())
            .apply { validationResult.templateArgs?.let { appendQueryParameter("template_args", it.toString()) } }
            .appendQueryParameter("template_json", validationResult.templateMsg.toString())
            .build()
        return Intent(Intent.ACTION_VIEW, uri)
            .setPackage(KAKAOTALK_PACKAGE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    companion object {
        internal const val KAKAOTALK_PACKAGE = "com.kakao.talk"
        internal const val LINK_VERSION = "4.0"

        @JvmStatic
        val instance: KakaoLinkIntentClient
            get() = KakaoLinkIntentClientHolder.instance
    }
}
