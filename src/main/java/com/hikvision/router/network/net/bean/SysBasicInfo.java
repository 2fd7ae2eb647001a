package com.hikvision.router.network.net.bean;

/**
 * The router's basic information: its serial and MAC address, its product (firm, hardware and
 * software versions, release date, model), whether its first set-up guide is done, and the
 * modules it supports (a string of '0'/'1', one position a module).
 */
public class SysBasicInfo {
    public String sn;
    public String macAddress;
    public Product product;
    public Init init;
    public String supportModule;

    public static class Product {
        public String firm;
        public String hard_ver;
        public Long release_date;
        public String soft_ver;
        public String model;
    }

    public static class Init {
        public int gudie_done;
    }
}
