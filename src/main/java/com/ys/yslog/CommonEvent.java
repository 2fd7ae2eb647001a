package com.ys.yslog;

import com.google.gson.annotations.SerializedName;

/** One event of the app's data log: what happened and when. */
public class CommonEvent {

    @SerializedName("action")
    public String eventActionName;

    @SerializedName("time")
    public long time = System.currentTimeMillis();

    public CommonEvent(String eventActionName) {
        this.eventActionName = eventActionName;
    }
}
