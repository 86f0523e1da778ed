// Stand-in for the Kakao SDK v2 link model (com.kakao.sdk.link.model.LinkResult, ValidationResult), which no
// registry serves: a checked template, and the share Intent (for KakaoTalk) the caller starts.
package com.kakao.sdk.link.model

import android.content.Intent
import org.json.JSONObject

data class LinkResult(
    val intent: Intent,
    val warningMsg: Map<String, String>,
    val argumentMsg: Map<String, String>,
)

data class ValidationResult(
    val templateId: Long,
    val templateArgs: JSONObject?,
    val templateMsg: JSONObject,
    val warningMsg: Map<String, String>,
    val argumentMsg: Map<String, String>,
)
