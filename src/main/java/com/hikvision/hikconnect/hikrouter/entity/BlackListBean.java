package com.hikvision.hikconnect.hikrouter.entity;

/** A terminal on (or to go on, or off) the router's blacklist: its name and MAC address. */
public class BlackListBean {
    public String name;
    public String macAddress;

    public BlackListBean(String name, String macAddress) {
        this.name = name;
        this.macAddress = macAddress;
    }
}
