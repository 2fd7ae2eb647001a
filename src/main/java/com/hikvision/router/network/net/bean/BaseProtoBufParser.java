package com.hikvision.router.network.net.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hikvision.router.network.net.socket.SocketMessageParse;
import com.google.protobuf.Value;

import java.lang.reflect.Type;

/**
 * One message of the router's TCP link, read from its protobuf body (a google.protobuf.Struct):
 * the command it belongs to, the answer's code (resp_code, 0 for success) and its data. The text
 * form names each field as name=[value], as the link's log and SocketManager.parseRespCode read it.
 */
public class BaseProtoBufParser {
    public final String cmd;
    public final int respCode;
    public final Value data;

    public BaseProtoBufParser(String cmd, int respCode, Value data) {
        this.cmd = cmd;
        this.respCode = respCode;
        this.data = data;
    }

    /** The data as the given type (a bean of the router's entities, a list or a number); null when there is none. */
    public <T> T getData(Type type) {
        JsonElement json = SocketMessageParse.toJson(data);
        return json == null || json.isJsonNull() ? null : new Gson().<T>fromJson(json, type);
    }

    @Override
    public String toString() {
        return "BaseProtoBufParser{cmd=[" + cmd + "], resp_code=[" + respCode + "], data=[" + SocketMessageParse.toJson(data) + "]}";
    }
}
