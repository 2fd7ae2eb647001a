package com.hikvision.hikconnect.sdk.restful;

import java.util.HashMap;
import java.util.Map;

/** The form fields that name one device of the signed-in account to the older request code. */
public class DeviceSessionParams implements NetClient.RequestParams {
    private final YSNetSDK sdk;
    private final String deviceSerial;

    public DeviceSessionParams(YSNetSDK sdk, String deviceSerial) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", sdk.getSessionId());
        params.put("deviceSerial", deviceSerial);
        return params;
    }
}
