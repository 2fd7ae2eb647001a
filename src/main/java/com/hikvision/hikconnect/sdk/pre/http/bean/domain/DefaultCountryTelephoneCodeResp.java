package com.hikvision.hikconnect.sdk.pre.http.bean.domain;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * The older answer of the client's country; only its envelope is read.
 */
public class DefaultCountryTelephoneCodeResp extends BaseRespV3 {
}
