package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's Wi-Fi signal strength setting, read and written through RouterApi.
 */
public class WifiStrengthBean {
}
