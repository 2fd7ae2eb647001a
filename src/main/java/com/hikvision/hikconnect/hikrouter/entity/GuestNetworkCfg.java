package com.hikvision.hikconnect.hikrouter.entity;

/**
 * The router's guest network settings, read and written through RouterApi.
 */
public class GuestNetworkCfg {
}
