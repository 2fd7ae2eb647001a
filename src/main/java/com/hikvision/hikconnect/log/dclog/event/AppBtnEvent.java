package com.hikvision.hikconnect.log.dclog.event;

import com.google.gson.annotations.SerializedName;
import com.hikvision.hikconnect.utils.JsonUtils;

import java.util.Map;

/** A tap on one of the app's buttons, by its id, with optional detail. */
public class AppBtnEvent extends HCEvent {

    @SerializedName("key")
    public int key;

    @SerializedName("content")
    public String content;

    public AppBtnEvent(int key) {
        this(key, null);
    }

    public AppBtnEvent(int key, String content) {
        super("app_btn");
        this.key = key;
        this.content = content;
    }

    /** The detail of an event given as a map: its JSON. */
    public static String contentFromMap(Map<?, ?> map) {
        return JsonUtils.toJson(map);
    }
}
