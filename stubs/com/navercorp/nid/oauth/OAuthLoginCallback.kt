// Part of the Naver ID log-in SDK stand-in (see com.navercorp.nid.NaverIdLoginSDK): the SDK's log-in / token callback.
package com.navercorp.nid.oauth

interface OAuthLoginCallback {
    fun onSuccess()
    fun onFailure(httpStatus: Int, message: String)
    fun onError(errorCode: Int, message: String)
}
