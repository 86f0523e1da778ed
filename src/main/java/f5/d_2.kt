package f5

import com.kakao.sdk.link.model.ValidationResult
import com.kakao.sdk.template.model.DefaultTemplate
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface d_2 {
    /**
     * The template travels as a query parameter, and link_ver=4.0 is fixed in the path.
     */
    @GET("/v2/api/kakaolink/talk/template/default?link_ver=4.0")
    fun a(@Query("template_object") templateObject: DefaultTemplate): Call<ValidationResult>
}
