package com.hikvision.hikconnect.sdk.pre.http.bean.domain;

import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.network.bean.ProguardFree;

/**
 * The country the server locates the client in, by its telephone code.
 */
public class DefaultCountryTelephoneCodeRespV2 extends BaseRespV3 {
    public AreaInfo areaInfo;

    public static class AreaInfo implements ProguardFree {
        public String countryTelCode;
    }
}
