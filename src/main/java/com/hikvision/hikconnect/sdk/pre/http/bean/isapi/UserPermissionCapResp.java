package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * What user permissions a panel supports.
 */
public class UserPermissionCapResp {
    public static class RemotePermissionCap {
        public String userTypeOpt;
    }
}
