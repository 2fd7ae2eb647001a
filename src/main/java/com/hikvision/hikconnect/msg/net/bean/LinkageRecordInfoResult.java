package com.hikvision.hikconnect.msg.net.bean;

/**
 * A page of linkage records and how many times the last record repeats on the next page's edge.
 */
public class LinkageRecordInfoResult {
    public int repeatCount;
    public PageList<LinkageRecordInfo> linkageRecords;
}
