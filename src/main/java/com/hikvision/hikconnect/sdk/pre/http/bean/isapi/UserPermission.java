package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission;

/**
 * What a panel user may do from the app.
 */
public class UserPermission {
    public Integer id;
    public Integer userID;
    public String userType;
    public RemotePermission remotePermission;
    public RemotePermission localPermission;
}
