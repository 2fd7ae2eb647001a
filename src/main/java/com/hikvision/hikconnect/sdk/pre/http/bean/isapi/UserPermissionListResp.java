package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * The permissions of a panel's users.
 */
public class UserPermissionListResp {
}
