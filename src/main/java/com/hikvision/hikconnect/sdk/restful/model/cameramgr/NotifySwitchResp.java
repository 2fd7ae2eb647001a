package com.hikvision.hikconnect.sdk.restful.model.cameramgr;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.restful.NetClient;

/** Reads the cloud's answer to a notification switch request; a code other than 200 is a refusal. */
public class NotifySwitchResp implements NetClient.ResponseParser {
    @Override
    public Object parse(String json) throws YSNetSDKException {
        JsonObject object = new Gson().fromJson(json, JsonObject.class);
        int code = object.has("meta") ? object.getAsJsonObject("meta").get("code").getAsInt() : 0;
        if (code != 200) {
            throw new YSNetSDKException("notifySwitch", code);
        }
        return Boolean.TRUE;
    }
}
