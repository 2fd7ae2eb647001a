package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * One keyfob's configuration, as read and written.
 */
public class ConfigRemoteCtrlInfo {
    public RemoteCtrlInfo RemoteCtrl;
}
