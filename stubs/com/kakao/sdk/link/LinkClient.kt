// Stand-in for the Kakao SDK v2 (com.kakao.sdk.link.LinkClient), which no registry serves: KakaoTalk share of a
// default template. defaultTemplate checks the template here (the SDK asks Kakao's server; the project's LinkApi is
// that call's interface), builds the share Intent through KakaoLinkIntentClient and hands it to the callback in a
// LinkResult, on the main thread; the caller starts it. Its shared instance is the project's LinkClientHolder.
package com.kakao.sdk.link

import android.content.Context
import com.kakao.sdk.common.KakaoHttp
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.link.model.ValidationResult
import com.kakao.sdk.template.model.DefaultTemplate
import com.kakao.sdk.template.model.FeedTemplate

class LinkClient(private val intentClient: KakaoLinkIntentClient = KakaoLinkIntentClient.instance) {

    fun isKakaoLinkAvailable(context: Context): Boolean = intentClient.isKakaoLinkAvailable(context)

    /** The callback may return anything (the app passes its own two-argument functions). */
    fun defaultTemplate(
        context: Context,
        defaultTemplate: DefaultTemplate,
        callback: (linkResult: LinkResult?, error: Throwable?) -> Any?,
    ) {
        val done: (LinkResult?, Throwable?) -> Unit = { result, error -> callback(result, error) }
        val error = when {
            !KakaoSdk.isInitialized -> ClientError(ClientErrorCause.IllegalState, "KakaoSdk.init was not called")
            !isKakaoLinkAvailable(context) -> ClientError(ClientErrorCause.NotSupported, "KakaoTalk is not installed")
            else -> validate(defaultTemplate)
        }
        if (error != null) {
            KakaoHttp.post(null, error, done)
            return
        }
        val json = defaultTemplate.toJson()
        val validation = ValidationResult(0L, null, json, emptyMap(), emptyMap())
        val intent = intentClient.linkIntent(context, KakaoSdk.appKey, validation)
        KakaoHttp.post(LinkResult(intent, validation.warningMsg, validation.argumentMsg), null, done)
    }

    /** The rules the share checks: a feed needs a content title and at most two buttons. */
    private fun validate(template: DefaultTemplate): Throwable? = when {
        template is FeedTemplate && template.content.title.isNullOrEmpty() ->
            ClientError(ClientErrorCause.IllegalState, "content.title is required")
        template is FeedTemplate && (template.buttons?.size ?: 0) > 2 ->
            ClientError(ClientErrorCause.IllegalState, "at most 2 buttons")
        else -> null
    }

    companion object {
        @JvmStatic
        val instance: LinkClient
            get() = LinkClientHolder.instance
    }
}
