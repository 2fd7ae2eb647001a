package com.hikvision.hikconnect.sdk.pre.model.device;

/**
 * One channel's entry in the cloud's channel update answer; none of its values is read.
 */
public class ChanelUpdateInfo {
}
