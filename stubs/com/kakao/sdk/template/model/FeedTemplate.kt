// Stand-in for the Kakao SDK v2 template model (com.kakao.sdk.template.model.FeedTemplate, Content, Link, Button),
// which no registry serves: the feed message the app shares (one content block with its link, and buttons).
package com.kakao.sdk.template.model

import org.json.JSONArray
import org.json.JSONObject

data class FeedTemplate(
    val content: Content,
    val buttons: List<Button>? = null,
) : DefaultTemplate {
    override val objectType: String get() = "feed"

    override fun toJson(): JSONObject = JSONObject()
        .put("object_type", objectType)
        .put("content", content.toJson())
        .apply { buttons?.let { list -> put("buttons", JSONArray(list.map { it.toJson() })) } }
}

data class Content(
    val title: String? = null,
    val imageUrl: String? = null,
    val link: Link,
    val description: String? = null,
) {
    fun toJson(): JSONObject = JSONObject()
        .putOpt("title", title)
        .putOpt("image_url", imageUrl)
        .put("link", link.toJson())
        .putOpt("description", description)
}

data class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
    val androidExecutionParams: Map<String, String>? = null,
    val iosExecutionParams: Map<String, String>? = null,
) {
    fun toJson(): JSONObject = JSONObject()
        .putOpt("web_url", webUrl)
        .putOpt("mobile_web_url", mobileWebUrl)
        .putOpt("android_execution_params", androidExecutionParams?.query())
        .putOpt("ios_execution_params", iosExecutionParams?.query())

    /** Execution parameters travel as one query string, "key=value&key=value". */
    private fun Map<String, String>.query(): String =
        entries.joinToString("&") { (k, v) -> android.net.Uri.encode(k) + "=" + android.net.Uri.encode(v) }
}

data class Button(
    val title: String,
    val link: Link,
) {
    fun toJson(): JSONObject = JSONObject().put("title", title).put("link", link.toJson())
}
