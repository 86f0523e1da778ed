/*
 * Retrofit description of a request that validates a default link template, sent as the
 * template_object query value.
 */
package com.kakao.sdk.link

import com.kakao.sdk.link.model.ValidationResult
import com.kakao.sdk.template.model.DefaultTemplate
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LinkApi {
    @GET("/v2/api/kakaolink/talk/template/default?link_ver=4.0")
    fun validateDefault(@Query("template_object") templateObject: DefaultTemplate): Call<ValidationResult>
}
