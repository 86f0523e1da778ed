// Part of the Naver ID log-in SDK stand-in (see com.navercorp.nid.NaverIdLoginSDK): the profile API's answer.
package com.navercorp.nid.profile.data

data class NidProfileResponse(val resultCode: String?, val message: String?, val profile: NidProfile?)

data class NidProfile(val id: String? = null, val email: String? = null, val name: String? = null)
