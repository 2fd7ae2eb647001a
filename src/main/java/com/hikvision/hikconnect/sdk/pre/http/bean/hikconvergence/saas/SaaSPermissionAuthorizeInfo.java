package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

import java.util.List;

/**
 * The permissions a trust request grants, one policy per device.
 */
public class SaaSPermissionAuthorizeInfo {
    public String siteId;
    public List<Permission> permissions;

    public static class Permission {
        public String deviceSerial;
        public Object policy;
    }
}
