// Stand-in for the Kakao SDK v2 template model (com.kakao.sdk.template.model.DefaultTemplate), which no registry
// serves: a default message template, as the JSON object Kakao's share reads.
package com.kakao.sdk.template.model

import org.json.JSONObject

interface DefaultTemplate {
    val objectType: String

    /** The template as Kakao's "template_object" JSON. */
    fun toJson(): JSONObject
}
