/*
 * Declares one Retrofit GET endpoint returning a GeetestResp wrapped in ApiCall2.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.sdk.pre.http.bean.other.GeetestResp

import retrofit2.http.GET

import unnamed.ApiCall2

interface OtherApi {
    @GET("/v3/clients/v1/gt")
    fun geetest(): ApiCall2<GeetestResp>
}
