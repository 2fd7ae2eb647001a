package com.hikvision.hikconnect.sdk.pre.model.config;

/**
 * One gray config of the account as the cloud gives it: the key of a GrayConfigType and its value.
 */
public class GrayConfig {
    public String key;
    public int value;
}
