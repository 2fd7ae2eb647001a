package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * A panel's users.
 */
public class UserList {
}
