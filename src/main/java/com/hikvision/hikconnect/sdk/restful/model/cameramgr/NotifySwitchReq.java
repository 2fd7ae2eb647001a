/*
 * Turns a NotifySwitch into RequestParams that send serial as deviceSerial, reqType as type and
 * status as enable, all as decimal strings.
 */
package com.hikvision.hikconnect.sdk.restful.model.cameramgr;

import com.hikvision.hikconnect.sdk.restful.NetClient;
import com.hikvision.hikconnect.sdk.restful.YSNetSDK;
import com.hikvision.hikconnect.sdk.restful.bean.req.NotifySwitch;

import java.util.HashMap;
import java.util.Map;

/** The form fields of a notification switch request. */
public class NotifySwitchReq {
    public NetClient.RequestParams buidParams(final NotifySwitch notifySwitch) {
        return () -> {
            Map<String, String> params = new HashMap<>();
            // The session and the switch's fields are read when buildParams runs, not when
            // buidParams is called, so later changes still reach the request.
            params.put("sessionId", YSNetSDK.getInstance().getSessionId());
            params.put("deviceSerial", notifySwitch.serial);
            params.put("type", String.valueOf(notifySwitch.reqType));
            params.put("enable", String.valueOf(notifySwitch.status));
            return params;
        };
    }
}
