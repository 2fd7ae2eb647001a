package com.hikvision.hikconnect.axiom2.http.bean;

/** The streams an event's recording may be made in, under the panel pages' package. */
public class StreamingChannelCap extends com.hikvision.hikconnect.sdk.pre.http.bean.isapi.StreamingChannelCap {
}
