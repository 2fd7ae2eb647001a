package com.hikvision.hikconnect.network.restful.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.hikvision.hikconnect.log.dclog.event.HttpApiEvent;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.network.restful.model.BaseResponse;

/**
 * Checks the envelope of an older (restful) API answer and hands a successful one to its
 * BaseResponse. A non-zero resultCode becomes YSNetSDKException with the code in the app's range
 * (100000 added, 1000000 for codes of six digits), and a body that is no JSON object 99993.
 */
public class PaserProxy {
    public static Object parse(String content, BaseResponse response, HttpApiEvent event) throws YSNetSDKException {
        JsonObject json;
        try {
            JsonElement element = JsonParser.parseString(content);
            if (!element.isJsonObject()) {
                throw new YSNetSDKException("Server Exception", 99993);
            }
            json = element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new YSNetSDKException("Server Exception", 99993);
        }
        int resultCode = json.has("resultCode") ? json.get("resultCode").getAsInt() : -1;
        response.resultDes = json.has("resultDes") && !json.get("resultDes").isJsonNull()
                ? json.get("resultDes").getAsString() : null;
        event.bizResultCode = resultCode;
        if (resultCode != 0) {
            int errorCode = resultCode < 0 ? 99995 : resultCode < 100000 ? resultCode + 100000 : resultCode + 1000000;
            throw new YSNetSDKException("Server Exception", errorCode, response.resultDes);
        }
        return response.parse(content);
    }
}
