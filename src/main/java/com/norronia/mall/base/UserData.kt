/*
 * Holds one user's login, push-notification and account settings as an immutable value; changed
 * copies come from the generated copy method.
 */
package com.norronia.mall.base

/**
 * The generated equals, hashCode and toString cover all seventeen properties, and pushDate and
 * nightPushDate stay unparsed strings.
 */
data class UserData(
    val isLogin:Boolean,
    val isAutoLogin:Boolean,
    val isBioLogin:Boolean,
    val userID:String,
    val userPW:String,
    val userName:String,
    val cookiePW:String,
    val isPush:Boolean,
    val isNightPush:Boolean,
    val pushDate:String,
    val nightPushDate:String,
    val employee:Boolean,
    val fnbOnlyBuyFlag:Boolean,
    val accessToken:String,
    val refreshToken:String,
    val cmSeq:String,
    val fiId:String )
