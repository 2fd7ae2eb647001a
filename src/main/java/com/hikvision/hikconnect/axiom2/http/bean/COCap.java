package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * What a carbon monoxide detector offers to set, and which tests it supports.
 */
public class COCap extends BaseDetectorCap {
    private Boolean isSupportSignalTest;
    private Boolean isSupportZoneTest;
    private Boolean isSupportFindMe;
    private Boolean isSupportEXDetect;

    public Boolean isSupportSignalTest() {
        return isSupportSignalTest;
    }

    public Boolean isSupportZoneTest() {
        return isSupportZoneTest;
    }

    public Boolean isSupportFindMe() {
        return isSupportFindMe;
    }

    public Boolean isSupportEXDetect() {
        return isSupportEXDetect;
    }
}
