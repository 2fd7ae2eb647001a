package com.hikvision.hikconnect.sdk.pre.http.bean.domain;

import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;

/**
 * The domain that serves one area.
 */
public class AreaDomainResp extends BaseRespV3 {
    public LoginRespV3.LoginArea areaDomain;
}
