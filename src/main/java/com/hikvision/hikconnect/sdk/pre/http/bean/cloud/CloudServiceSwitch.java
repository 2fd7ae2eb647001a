package com.hikvision.hikconnect.sdk.pre.http.bean.cloud;

import com.hikvision.hikconnect.network.bean.BaseResp;

/**
 * Whether the cloud storage service is switched on for the user: switchStatus "0" is on.
 */
public class CloudServiceSwitch extends BaseResp {
    public String switchStatus;
}
