/*
 * Parses the cloud's JSON answer into a List of AlgorithmInfo, or throws YSNetSDKException
 * carrying the code when the answer is not a success.
 */
package com.hikvision.hikconnect.sdk.restful.model.devicemgr;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.restful.NetClient;
import com.hikvision.hikconnect.sdk.restful.bean.resp.AlgorithmInfo;

import java.util.List;

/** Reads a device's algorithm settings ({"meta":{"code":200},"algorithmConfig":[...]}) from the cloud's answer. */
public class QueryAlgorithmConfigResp implements NetClient.ResponseParser {
    @Override
    public Object parse(String json) throws YSNetSDKException {
        JsonObject object = new Gson().fromJson(json, JsonObject.class);
        // A missing meta object counts as code 0 and is refused like any other code but 200; for
        // example, 500 throws with code 500.
        int code = object.has("meta") ? object.getAsJsonObject("meta").get("code").getAsInt() : 0;
        if (code != 200) {
            throw new YSNetSDKException("queryAlgorithmConfig", code);
        }
        // When algorithmConfig is absent, Gson returns null here rather than an empty list.
        return new Gson().<List<AlgorithmInfo>>fromJson(object.get("algorithmConfig"), new TypeToken<List<AlgorithmInfo>>() { }.getType());
    }
}
