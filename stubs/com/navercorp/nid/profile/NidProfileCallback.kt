// Part of the Naver ID log-in SDK stand-in (see com.navercorp.nid.NaverIdLoginSDK): the profile API's callback.
package com.navercorp.nid.profile

interface NidProfileCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(httpStatus: Int, message: String)
    fun onError(errorCode: Int, message: String)
}
