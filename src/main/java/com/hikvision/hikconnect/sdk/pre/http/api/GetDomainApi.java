package com.hikvision.hikconnect.sdk.pre.http.api;

import com.hikvision.hikconnect.sdk.pre.http.bean.domain.AreaDomainResp;
import com.hikvision.hikconnect.sdk.pre.http.bean.domain.AreaListResp;
import com.hikvision.hikconnect.sdk.pre.http.bean.domain.DefaultCountryTelephoneCodeRespV2;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asked before sign-in, on the entry server: which country the client is in, and which domain
 * serves a chosen area, and the areas to choose from.
 */
public interface GetDomainApi {
    @GET("/v3/domains/country/telephone")
    Observable<DefaultCountryTelephoneCodeRespV2> getCountryTelephoneCodeV2();

    @GET("/v3/domains/area")
    Observable<AreaDomainResp> getAreaDomain(@Query("areaId") int areaId);

    @GET("/v3/areas")
    Observable<AreaListResp> getAreaList();
}
