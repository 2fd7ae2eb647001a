package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * One output module of a panel: related is true once enrolled, attrib tells wired from wireless
 * (ExtDeviceLinkType names).
 */
public class OutputModuleInfo {
    public Integer id;
    public Boolean related;
    public String attrib;
    public String seq;
    public Integer linkageAddress;
}
